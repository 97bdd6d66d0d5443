/*
 * Builds an OpenPaymentsApiClient from held providers of Context,
 * AuthenticatedPreconditionsManager and AuthRestAdapter, calling each provider's get() on every
 * factory get().
 */
package com.prironia.communication.api.authenticated;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.auth.lib.AuthRestAdapter;

public final class OpenPaymentsApiClient_Factory implements b_2<OpenPaymentsApiClient> {
  private final a_2<Context> contextProvider;

  private final a_2<AuthenticatedPreconditionsManager> preconditionsManagerProvider;

  private final a_2<AuthRestAdapter> authRestAdapterProvider;

  /**
   * These null checks run only when Java assertions are enabled.
   */
  public OpenPaymentsApiClient_Factory(a_2<Context> contextProvider, a_2<AuthenticatedPreconditionsManager> preconditionsManagerProvider, a_2<AuthRestAdapter> authRestAdapterProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preconditionsManagerProvider != null;
    this.preconditionsManagerProvider = preconditionsManagerProvider;
    assert authRestAdapterProvider != null;
    this.authRestAdapterProvider = authRestAdapterProvider;
  }

  @Override
  public OpenPaymentsApiClient get() {    
    // Every call creates a new client, which builds its own OpenPaymentsApi from adapter.create
    // with the Context obtained here.
    return new OpenPaymentsApiClient(contextProvider.get(), preconditionsManagerProvider.get(), authRestAdapterProvider.get());
  }

  public static b_2<OpenPaymentsApiClient> create(a_2<Context> contextProvider, a_2<AuthenticatedPreconditionsManager> preconditionsManagerProvider, a_2<AuthRestAdapter> authRestAdapterProvider) {  
    // Equivalent to the constructor, but typed as the implemented interface.
    return new OpenPaymentsApiClient_Factory(contextProvider, preconditionsManagerProvider, authRestAdapterProvider);
  }
}
