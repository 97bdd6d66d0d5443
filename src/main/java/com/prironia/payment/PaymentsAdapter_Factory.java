/*
 * Builds PaymentsAdapter instances for injection. Each get() constructs a new adapter with the
 * Context from contextProvider. It then passes the adapter through the members injector and
 * returns what MembersInjectors.injectMembers gives back. The asserts on the providers only run
 * when assertions are enabled.
 */
package com.prironia.payment;

import a.MembersInjector;

import a.a.Factory;
import a.a.MembersInjectors;

import android.content.Context;

import c.a.Provider;

public final class PaymentsAdapter_Factory implements Factory<PaymentsAdapter> {
  private final MembersInjector<PaymentsAdapter> paymentsAdapterMembersInjector;
  private final Provider<Context> contextProvider;

  public PaymentsAdapter_Factory(MembersInjector<PaymentsAdapter> paymentsAdapterMembersInjector, Provider<Context> contextProvider) {  
    assert paymentsAdapterMembersInjector != null;
    this.paymentsAdapterMembersInjector = paymentsAdapterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentsAdapter get() {  
    // A new adapter is created on every call, so nothing is shared between calls.
    return MembersInjectors.injectMembers(paymentsAdapterMembersInjector, new PaymentsAdapter(contextProvider.get()));
  }

  public static Factory<PaymentsAdapter> create(MembersInjector<PaymentsAdapter> paymentsAdapterMembersInjector, Provider<Context> contextProvider) {  
      return new PaymentsAdapter_Factory(paymentsAdapterMembersInjector, contextProvider);
  }
}
