/*
 * Dagger factory for Hw43RentedVehicleBleAvailabilityProvider, built from a
 * RentedVehicleInfoProvider and a BleLocationIdsProvider. create only stores the two Providers.
 * get() resolves them in constructor order and passes the values to newInstance, which callers
 * holding the values can also call directly.
 */
package com.melbebex.hw43provision.location;

import dagger.internal.Factory;
import javax.inject.Provider;
import injection.factories.BleLocationIdsProvider;
import injection.factories.RentedVehicleInfoProvider;

public final class RentedVehicleBleAvailabilityProviderFactory
  implements Factory<Hw43RentedVehicleBleAvailabilityProvider> {

  /**
   * This is a Provider of a provider type: the outer Provider is resolved in get(), and the
   * RentedVehicleInfoProvider it yields is what the availability provider receives.
   */
  private final Provider<RentedVehicleInfoProvider> vehicleProvider;

  private final Provider<BleLocationIdsProvider> sdkProvider;

  public RentedVehicleBleAvailabilityProviderFactory(Provider<RentedVehicleInfoProvider> vehicleProvider,
      Provider<BleLocationIdsProvider> sdkProvider) {
    this.vehicleProvider = vehicleProvider;
    this.sdkProvider = sdkProvider;
  }

  public static RentedVehicleBleAvailabilityProviderFactory create(
      Provider<RentedVehicleInfoProvider> vehicleProvider,
      Provider<BleLocationIdsProvider> sdkProvider) {
    return new RentedVehicleBleAvailabilityProviderFactory(vehicleProvider, sdkProvider);
  }

  public static Hw43RentedVehicleBleAvailabilityProvider newInstance(RentedVehicleInfoProvider vehicleProvider,
      BleLocationIdsProvider sdk) {
    return new Hw43RentedVehicleBleAvailabilityProvider(vehicleProvider, sdk);
  }

  @Override
  public Hw43RentedVehicleBleAvailabilityProvider get() {
    // Each call constructs a new availability provider over whatever the two Providers return at
    // that moment.
    return newInstance(vehicleProvider.get(), sdkProvider.get());
  }
}
