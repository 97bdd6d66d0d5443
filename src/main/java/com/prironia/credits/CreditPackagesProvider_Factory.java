/*
 * Builds a new CreditPackagesProvider on each get call, passing it one value from each of the
 * three stored providers in constructor order.
 */
package com.prironia.credits;

import a.a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;

public final class CreditPackagesProvider_Factory implements b_2<CreditPackagesProvider> {
  private final a_2<AccountController> accountControllerProvider;

  private final a_2<AuthenticatedApiClient> apiClientProvider;

  private final a_2<CreditOverviewProvider> creditOverviewProvider;

  public CreditPackagesProvider_Factory(
      a_2<AccountController> accountControllerProvider,
      a_2<AuthenticatedApiClient> apiClientProvider,
      a_2<CreditOverviewProvider> creditOverviewProvider) {  
    // These checks run only with Java assertions enabled. Otherwise a null provider is stored
    // unchecked, and get fails later with a NullPointerException.
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert creditOverviewProvider != null;
    this.creditOverviewProvider = creditOverviewProvider;
  }

  @Override
  public CreditPackagesProvider get() {  
    // Each call constructs a new instance, so two calls yield two separate package streams and two
    // separate error streams.
    return new CreditPackagesProvider(
        accountControllerProvider.get(), apiClientProvider.get(), creditOverviewProvider.get());
  }

  public static b_2<CreditPackagesProvider> create(
      a_2<AccountController> accountControllerProvider,
      a_2<AuthenticatedApiClient> apiClientProvider,
      a_2<CreditOverviewProvider> creditOverviewProvider) {  
    // Only forwards to the constructor, with no other checks or caching.
    return new CreditPackagesProvider_Factory(
        accountControllerProvider, apiClientProvider, creditOverviewProvider);
  }
}
