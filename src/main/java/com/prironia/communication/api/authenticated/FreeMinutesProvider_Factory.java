/*
 * Builds a FreeMinutesProvider from three held providers, resolving each dependency through its
 * get() at the moment get() is called on the factory.
 */
package com.prironia.communication.api.authenticated;

import a.a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.payment.pricing.LocationsPricingProvider;

public final class FreeMinutesProvider_Factory implements b_2<FreeMinutesProvider> {
  private final a_2<AuthenticatedApiClient> authenticatedApiClientProvider;

  private final a_2<AccountController> accountControllerProvider;

  private final a_2<LocationsPricingProvider> locationsPricingProvider;

  /**
   * The asserts check for null only when Java assertions are enabled; otherwise a null provider is
   * stored and throws NullPointerException later in get().
   */
  public FreeMinutesProvider_Factory(a_2<AuthenticatedApiClient> authenticatedApiClientProvider, a_2<AccountController> accountControllerProvider, a_2<LocationsPricingProvider> locationsPricingProvider) {  
    assert authenticatedApiClientProvider != null;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert locationsPricingProvider != null;
    this.locationsPricingProvider = locationsPricingProvider;
  }

  @Override
  public FreeMinutesProvider get() {    
    // Each call builds a new FreeMinutesProvider with its own subjects and pipeline, so each
    // returned instance loads and tracks free minutes on its own.
    return new FreeMinutesProvider(authenticatedApiClientProvider.get(), accountControllerProvider.get(), locationsPricingProvider.get());
  }

  public static b_2<FreeMinutesProvider> create(a_2<AuthenticatedApiClient> authenticatedApiClientProvider, a_2<AccountController> accountControllerProvider, a_2<LocationsPricingProvider> locationsPricingProvider) {  
    // Gives the same result as the constructor; create only wraps it.
    return new FreeMinutesProvider_Factory(authenticatedApiClientProvider, accountControllerProvider, locationsPricingProvider);
  }
}
