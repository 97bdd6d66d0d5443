/*
 * Builds CreditOverviewPresenter instances from four injected providers, one for each constructor
 * argument. The constructor stores the providers, create wraps them in a new factory, and each get
 * call asks every provider for a value and passes them on in a fixed order.
 */
package com.prironia.credits;

import a.a.Factory;

import c.a.Provider;

import com.prironia.account.AccountController;

public final class CreditOverviewPresenter_Factory implements Factory<CreditOverviewPresenter> {
  private final Provider<ExpirationWarningModel> expirationWarningModelProvider;

  private final Provider<CreditOverviewProvider> creditOverviewProvider;

  private final Provider<AccountController> accountControllerProvider;

  private final Provider<CreditsCountryModel> countryModelProvider;

  public CreditOverviewPresenter_Factory(
      Provider<ExpirationWarningModel> expirationWarningModelProvider,
      Provider<CreditOverviewProvider> creditOverviewProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<CreditsCountryModel> countryModelProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later in get with a NullPointerException.
    assert expirationWarningModelProvider != null;
    this.expirationWarningModelProvider = expirationWarningModelProvider;
    assert creditOverviewProvider != null;
    this.creditOverviewProvider = creditOverviewProvider;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert countryModelProvider != null;
    this.countryModelProvider = countryModelProvider;
  }

  @Override
  public CreditOverviewPresenter get() {
    // Argument order must match the presenter constructor: expiration warning model, overview
    // provider, account controller, country model. Each call builds a new presenter, while sharing
    // of the inner objects depends on the providers.
    return new CreditOverviewPresenter(
        expirationWarningModelProvider.get(),
        creditOverviewProvider.get(),
        accountControllerProvider.get(),
        countryModelProvider.get());
  }

  /**
   * Static entry point with the same effect as calling the constructor directly.
   */
  public static Factory<CreditOverviewPresenter> create(
      Provider<ExpirationWarningModel> expirationWarningModelProvider,
      Provider<CreditOverviewProvider> creditOverviewProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<CreditsCountryModel> countryModelProvider) {
    return new CreditOverviewPresenter_Factory(
        expirationWarningModelProvider,
        creditOverviewProvider,
        accountControllerProvider,
        countryModelProvider);
  }
}
