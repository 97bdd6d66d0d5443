/*
 * Constructs a new VehicleProvider on each get call, from an ApiVehicleProvider and a
 * ThrottledCowVehicleProvider pulled from the held Provider objects; create is a static shorthand
 * for the constructor.
 */
package com.prironia.provider.vehicle;

import a.a.Factory;

import c.a.Provider;

public final class VehicleProvider_Factory implements Factory<VehicleProvider> {
  private final Provider<ApiVehicleProvider> apiVehicleProvider;
  /**
   * Supplies the throttled wrapper, so VehicleProvider receives the rate-limited cow stream.
   */
  private final Provider<ThrottledCowVehicleProvider> cowVehicleProvider;

  public VehicleProvider_Factory(
      Provider<ApiVehicleProvider> apiVehicleProvider,
      Provider<ThrottledCowVehicleProvider> cowVehicleProvider) {
    // Only enforced when assertions are enabled.
    assert apiVehicleProvider != null;
    this.apiVehicleProvider = apiVehicleProvider;
    assert cowVehicleProvider != null;
    this.cowVehicleProvider = cowVehicleProvider;
  }

  @Override
  public VehicleProvider get() {
    return new VehicleProvider(
        apiVehicleProvider.get(),
        cowVehicleProvider.get());
  }

  public static Factory<VehicleProvider> create(
      Provider<ApiVehicleProvider> apiVehicleProvider,
      Provider<ThrottledCowVehicleProvider> cowVehicleProvider) {
    return new VehicleProvider_Factory(apiVehicleProvider, cowVehicleProvider);
  }
}
