/*
 * Fills LastPaymentsFragment's three injected fields from their providers. injectMembers calls
 * get() once on each provider per fragment, in field order. A null fragment is rejected with a
 * NullPointerException. The constructor's null checks are Java asserts, so they only run when
 * assertions are enabled.
 */
package com.prironia.payment;

import a.MembersInjector;

import c.a.Provider;

public final class LastPaymentsFragment_MembersInjector implements MembersInjector<LastPaymentsFragment> {
  private final Provider<PaymentsProvider> paymentsProvider;
  private final Provider<PaymentsAdapter> adapterProvider;
  private final Provider<OpenPaymentsModel> openPaymentsModelProvider;

  public LastPaymentsFragment_MembersInjector(Provider<PaymentsProvider> paymentsProvider, Provider<PaymentsAdapter> adapterProvider, Provider<OpenPaymentsModel> openPaymentsModelProvider) {  
    assert paymentsProvider != null;
    this.paymentsProvider = paymentsProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert openPaymentsModelProvider != null;
    this.openPaymentsModelProvider = openPaymentsModelProvider;
  }

  public static MembersInjector<LastPaymentsFragment> create(Provider<PaymentsProvider> paymentsProvider, Provider<PaymentsAdapter> adapterProvider, Provider<OpenPaymentsModel> openPaymentsModelProvider) {  
      return new LastPaymentsFragment_MembersInjector(paymentsProvider, adapterProvider, openPaymentsModelProvider);
  }

  @Override
  public void injectMembers(LastPaymentsFragment lastPaymentsFragment) {  
    if (lastPaymentsFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per call, so a provider that builds new objects gives each fragment its own
    // instance.
    lastPaymentsFragment.paymentsProvider = paymentsProvider.get();
    lastPaymentsFragment.adapter = adapterProvider.get();
    lastPaymentsFragment.openPaymentsModel = openPaymentsModelProvider.get();
  }
}
