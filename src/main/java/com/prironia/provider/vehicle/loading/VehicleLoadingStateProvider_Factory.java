/*
 * Dependency factory that builds a new VehicleLoadingStateProvider on each get() call from four
 * injected providers, one per constructor argument. Both LoadingStateProvider dependencies share a
 * type, so the cow-then-API order of the fields must match the constructor's parameter order or
 * the two would be swapped silently.
 */
package com.prironia.provider.vehicle.loading;

import a.a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.location.CurrentLocationProvider;

public final class VehicleLoadingStateProvider_Factory implements b_2<VehicleLoadingStateProvider> {
  private final a_2<AccountController> accountControllerProvider;

  private final a_2<LoadingStateProvider> cowVehicleLoadingStateProvider;

  private final a_2<LoadingStateProvider> apiVehicleLoadingStateProvider;

  private final a_2<CurrentLocationProvider> currentLocationProvider;

  public VehicleLoadingStateProvider_Factory(
      a_2<AccountController> accountControllerProvider,
      a_2<LoadingStateProvider> cowVehicleLoadingStateProvider,
      a_2<LoadingStateProvider> apiVehicleLoadingStateProvider,
      a_2<CurrentLocationProvider> currentLocationProvider) {  
    // These asserts are checked only when the JVM enables assertions; otherwise a null provider is
    // stored and fails later, when get() dereferences it.
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert cowVehicleLoadingStateProvider != null;
    this.cowVehicleLoadingStateProvider = cowVehicleLoadingStateProvider;
    assert apiVehicleLoadingStateProvider != null;
    this.apiVehicleLoadingStateProvider = apiVehicleLoadingStateProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public VehicleLoadingStateProvider get() {  
    // Each dependency is fetched from its provider at call time, so whether instances are shared
    // depends on those providers.
    return new VehicleLoadingStateProvider(
        accountControllerProvider.get(), cowVehicleLoadingStateProvider.get(), apiVehicleLoadingStateProvider.get(), currentLocationProvider.get());  
  }

  /**
   * Wraps the four providers in a new factory without building the provider itself.
   */
  public static b_2<VehicleLoadingStateProvider> create(
      a_2<AccountController> accountControllerProvider,
      a_2<LoadingStateProvider> cowVehicleLoadingStateProvider,
      a_2<LoadingStateProvider> apiVehicleLoadingStateProvider,
      a_2<CurrentLocationProvider> currentLocationProvider) {  
    return new VehicleLoadingStateProvider_Factory(accountControllerProvider, cowVehicleLoadingStateProvider, apiVehicleLoadingStateProvider, currentLocationProvider);
  }
}
