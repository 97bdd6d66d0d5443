package com.melbebex.hw43provision.location;

import h7.e_2;
import qa.a_2;
import sdk.InversSdk;
import sdk.VehicleProvider;

/**
 * Produces Hw43RentedVehicleBleAvailabilityProvider instances from two lazily resolved providers;
 * it holds only the providers, never a built instance.
 */
public final class RentedVehicleBleAvailabilityProviderFactory
  implements e_2<Hw43RentedVehicleBleAvailabilityProvider> {

  private final a_2<VehicleProvider> vehicleProvider;

  private final a_2<InversSdk> sdkProvider;

  public RentedVehicleBleAvailabilityProviderFactory(a_2<VehicleProvider> vehicleProvider,
      a_2<InversSdk> sdkProvider) {
    this.vehicleProvider = vehicleProvider;
    this.sdkProvider = sdkProvider;
  }

  public static RentedVehicleBleAvailabilityProviderFactory create(
      a_2<VehicleProvider> vehicleProvider,
      a_2<InversSdk> sdkProvider) {
    return new RentedVehicleBleAvailabilityProviderFactory(vehicleProvider, sdkProvider);
  }

  public static Hw43RentedVehicleBleAvailabilityProvider newInstance(VehicleProvider vehicleProvider,
      InversSdk sdk) {
    return new Hw43RentedVehicleBleAvailabilityProvider(vehicleProvider, sdk);
  }

  @Override
  public Hw43RentedVehicleBleAvailabilityProvider get() {
    // Each get() resolves both providers again and returns a fresh instance; the argument order
    // must match newInstance, which takes the vehicle provider first and the sdk second.
    return newInstance(vehicleProvider.get(), sdkProvider.get());
  }
}
