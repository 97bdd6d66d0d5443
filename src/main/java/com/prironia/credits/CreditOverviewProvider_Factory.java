/*
 * Builds CreditOverviewProvider instances from five injected providers, one for each constructor
 * argument. The constructor stores the providers, create wraps them in a new factory, and each get
 * call asks every provider for a value and hands them to the CreditOverviewProvider constructor.
 * Because that constructor sets up its combined streams at once, each get produces a provider with
 * its own streams and its own error and refresh subjects.
 */
package com.prironia.credits;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;

public final class CreditOverviewProvider_Factory
    implements Factory<CreditOverviewProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<CreditsCountryModel> creditsCountryModelProvider;

  private final Provider<ExpirationWarningModel> expirationWarningModelProvider;

  private final Provider<AccountController> accountControllerProvider;

  private final Provider<AuthenticatedApiClient> creditApiProvider;

  public CreditOverviewProvider_Factory(
      Provider<Context> contextProvider,
      Provider<CreditsCountryModel> creditsCountryModelProvider,
      Provider<ExpirationWarningModel> expirationWarningModelProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<AuthenticatedApiClient> creditApiProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later in get with a NullPointerException.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert creditsCountryModelProvider != null;
    this.creditsCountryModelProvider = creditsCountryModelProvider;
    assert expirationWarningModelProvider != null;
    this.expirationWarningModelProvider = expirationWarningModelProvider;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert creditApiProvider != null;
    this.creditApiProvider = creditApiProvider;
  }

  @Override
  public CreditOverviewProvider get() {
    // Argument order must match the constructor: context, country model, expiration warning model,
    // account controller, credit API client; swapping two providers of different types would not
    // compile, but the order still has to follow the constructor.
    return new CreditOverviewProvider(
        contextProvider.get(),
        creditsCountryModelProvider.get(),
        expirationWarningModelProvider.get(),
        accountControllerProvider.get(),
        creditApiProvider.get());
  }

  /**
   * Static entry point with the same effect as calling the constructor directly.
   */
  public static Factory<CreditOverviewProvider> create(
      Provider<Context> contextProvider,
      Provider<CreditsCountryModel> creditsCountryModelProvider,
      Provider<ExpirationWarningModel> expirationWarningModelProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<AuthenticatedApiClient> creditApiProvider) {
    return new CreditOverviewProvider_Factory(
        contextProvider,
        creditsCountryModelProvider,
        expirationWarningModelProvider,
        accountControllerProvider,
        creditApiProvider);
  }
}
