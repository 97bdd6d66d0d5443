/*
 * Dagger factory that builds a new AccountNotificationsProvider on every get() call, pulling the
 * API client and context from their providers at that moment rather than when the factory is
 * created.
 */
package com.prironia.provider;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;

public final class AccountNotificationsProvider_Factory implements Factory<AccountNotificationsProvider> {
  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;
  private final Provider<Context> contextProvider;

  public AccountNotificationsProvider_Factory(
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider, 
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled; without them a null provider is
    // stored and surfaces as a NullPointerException in get().
    assert authenticatedApiClientProvider != null;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountNotificationsProvider get() {      
    return new AccountNotificationsProvider(authenticatedApiClientProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory under its Factory
   * interface with arguments in the same order.
   */
  public static Factory<AccountNotificationsProvider> create(
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider, 
      Provider<Context> contextProvider) {
    return new AccountNotificationsProvider_Factory(authenticatedApiClientProvider, contextProvider);
  }
}
