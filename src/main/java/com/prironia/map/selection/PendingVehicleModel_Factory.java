/*
 * Builds PendingVehicleModel instances from a location provider and a current-location provider,
 * creating a new model on every get().
 */
package com.prironia.map.selection;

import a.a.Factory;

import c.a.Provider;

import com.prironia.location.CurrentLocationProvider;
import com.prironia.provider.LocationProvider;

public final class PendingVehicleModel_Factory implements Factory<PendingVehicleModel> {
  private final Provider<LocationProvider> locationProvider;

  private final Provider<CurrentLocationProvider> currentLocationProvider;

  public PendingVehicleModel_Factory(Provider<LocationProvider> locationProvider, Provider<CurrentLocationProvider> currentLocationProvider) {  
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  /**
   * Each new model owns its own pending-vehicle subject, so code that sets a pending vehicle and
   * code that observes it must share one instance rather than call get() twice.
   */
  @Override
  public PendingVehicleModel get() {  
    return new PendingVehicleModel(locationProvider.get(), currentLocationProvider.get());
  }

  public static Factory<PendingVehicleModel> create(Provider<LocationProvider> locationProvider, Provider<CurrentLocationProvider> currentLocationProvider) {  
    return new PendingVehicleModel_Factory(locationProvider, currentLocationProvider);
  }
}
