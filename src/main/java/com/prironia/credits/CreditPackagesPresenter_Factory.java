/*
 * Builds CreditPackagesPresenter instances from two injected providers, asking each for a value on
 * every get call and passing them in constructor order.
 */
package com.prironia.credits;

import a.a.Factory;

import c.a.Provider;

public final class CreditPackagesPresenter_Factory implements Factory<CreditPackagesPresenter> {
  private final Provider<CreditPackagesProvider> creditPackagesProvider;

  private final Provider<ExpirationWarningModel> expirationWarningModelProvider;

  public CreditPackagesPresenter_Factory(
      Provider<CreditPackagesProvider> creditPackagesProvider,
      Provider<ExpirationWarningModel> expirationWarningModelProvider) {
    assert creditPackagesProvider != null;
    this.creditPackagesProvider = creditPackagesProvider;
    assert expirationWarningModelProvider != null;
    this.expirationWarningModelProvider = expirationWarningModelProvider;
  }

  @Override
  public CreditPackagesPresenter get() {
    // Uses the public two-argument constructor, so presenters built here observe on the Android
    // main thread.
    return new CreditPackagesPresenter(
        creditPackagesProvider.get(), expirationWarningModelProvider.get());
  }

  public static Factory<CreditPackagesPresenter> create(
      Provider<CreditPackagesProvider> creditPackagesProvider,
      Provider<ExpirationWarningModel> expirationWarningModelProvider) {
    return new CreditPackagesPresenter_Factory(
        creditPackagesProvider, expirationWarningModelProvider);
  }
}
