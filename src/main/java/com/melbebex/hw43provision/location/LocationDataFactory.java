package com.melbebex.hw43provision.location;

import h7.e_2;
import qa.a_2;
import sdk.InversSdk;
import sdk.LocationProvider;

/**
 * Builds a new BleCityRepository on every get(); nothing here caches it, so any sharing has to be
 * set up where this factory is bound.
 */
public final class LocationDataFactory implements e_2<BleCityRepository> {
  private final a_2<InversSdk> sdkProvider;

  private final a_2<LocationProvider> locationProvider;

  public LocationDataFactory(a_2<InversSdk> sdkProvider,
      a_2<LocationProvider> locationProvider) {
    this.sdkProvider = sdkProvider;
    this.locationProvider = locationProvider;
  }

  public static LocationDataFactory create(a_2<InversSdk> sdkProvider,
      a_2<LocationProvider> locationProvider) {
    return new LocationDataFactory(sdkProvider, locationProvider);
  }

  public static BleCityRepository newInstance(InversSdk sdk, LocationProvider location) {
    return new BleCityRepository(sdk, location);
  }

  @Override
  public BleCityRepository get() {
    // Both providers are resolved on each call, in the order sdk then location, matching the
    // constructor's parameter order.
    return newInstance(sdkProvider.get(), locationProvider.get());
  }
}
