/*
 * Creates ReservedApiVehicleProvider instances from four Provider objects held for the factory's
 * lifetime. Each get call pulls a context, an authenticated client, a location provider and an
 * account controller from them and constructs a new instance. The static create method is
 * shorthand for the constructor.
 */
package com.prironia.provider.vehicle;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.location.CurrentLocationProvider;

public final class ReservedApiVehicleProvider_Factory implements Factory<ReservedApiVehicleProvider> {
  private final Provider<Context> contextProvider;
  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;
  private final Provider<CurrentLocationProvider> currentLocationProvider;
  private final Provider<AccountController> accountControllerProvider;

  public ReservedApiVehicleProvider_Factory(
      Provider<Context> contextProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<AccountController> accountControllerProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at the first get call.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert authenticatedApiClientProvider != null;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
  }

  @Override
  public ReservedApiVehicleProvider get() {
    // Each call constructs a new ReservedApiVehicleProvider, and so a separate vehicle stream with
    // its own interval, using whatever the providers return at that moment.
    return new ReservedApiVehicleProvider(
        contextProvider.get(),
        authenticatedApiClientProvider.get(),
        currentLocationProvider.get(),
        accountControllerProvider.get());
  }

  public static Factory<ReservedApiVehicleProvider> create(
      Provider<Context> contextProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<AccountController> accountControllerProvider) {
    return new ReservedApiVehicleProvider_Factory(contextProvider, authenticatedApiClientProvider, currentLocationProvider, accountControllerProvider);
  }
}
