/*
 * Dagger factory that builds a BleCityRepository from a BleLocationIdsProvider and a
 * BleFlagsProvider, which the two requests supervisor factories then take in as
 * Provider<BleCityRepository>.
 */
package com.melbebex.hw43provision.location;

import dagger.internal.Factory;
import javax.inject.Provider;
import injection.factories.BleFlagsProvider;
import injection.factories.BleLocationIdsProvider;

public final class LocationDataFactory implements Factory<BleCityRepository> {
  /**
   * Despite its name, this supplies the BleLocationIdsProvider, the repository's first constructor
   * argument; locationProvider supplies the BleFlagsProvider.
   */
  private final Provider<BleLocationIdsProvider> sdkProvider;

  private final Provider<BleFlagsProvider> locationProvider;

  public LocationDataFactory(Provider<BleLocationIdsProvider> sdkProvider,
      Provider<BleFlagsProvider> locationProvider) {
    this.sdkProvider = sdkProvider;
    this.locationProvider = locationProvider;
  }

  public static LocationDataFactory create(Provider<BleLocationIdsProvider> sdkProvider,
      Provider<BleFlagsProvider> locationProvider) {
    return new LocationDataFactory(sdkProvider, locationProvider);
  }

  public static BleCityRepository newInstance(BleLocationIdsProvider sdk, BleFlagsProvider location) {
    return new BleCityRepository(sdk, location);
  }

  @Override
  public BleCityRepository get() {
    // Java evaluates arguments left to right, so sdkProvider is resolved before locationProvider,
    // and each call constructs a new repository.
    return newInstance(sdkProvider.get(), locationProvider.get());
  }
}
