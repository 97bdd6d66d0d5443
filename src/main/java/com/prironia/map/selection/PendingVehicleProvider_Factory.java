/*
 * Builds PendingVehicleProvider instances from four providers, calling each provider's get() in
 * constructor order and creating a new PendingVehicleProvider each time; create() wraps the
 * constructor for static use.
 */
package com.prironia.map.selection;

import a.a.Factory;

import c.a.Provider;

import com.prironia.location.CurrentLocationProvider;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;

public final class PendingVehicleProvider_Factory implements Factory<PendingVehicleProvider> {
  private final Provider<LocationProvider> locationProvider;

  private final Provider<CurrentLocationProvider> currentLocationProvider;

  private final Provider<VehicleLoadingStateProvider> loadingStateProvider;

  private final Provider<PendingVehicleModel> pendingVehicleModelProvider;

  /**
   * Each assert guards one provider but runs only with assertions enabled; a null provider
   * otherwise fails with a NullPointerException inside get().
   */
  public PendingVehicleProvider_Factory(Provider<LocationProvider> locationProvider, Provider<CurrentLocationProvider> currentLocationProvider, Provider<VehicleLoadingStateProvider> loadingStateProvider, Provider<PendingVehicleModel> pendingVehicleModelProvider) {  
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert pendingVehicleModelProvider != null;
    this.pendingVehicleModelProvider = pendingVehicleModelProvider;
  }

  @Override
  public PendingVehicleProvider get() {  
    // The model provider must yield the same PendingVehicleModel that receives setPendingVehicle
    // calls, because the streams built here only see vehicles pushed into that instance's subject.
    return new PendingVehicleProvider(locationProvider.get(), currentLocationProvider.get(), loadingStateProvider.get(), pendingVehicleModelProvider.get());
  }

  public static Factory<PendingVehicleProvider> create(Provider<LocationProvider> locationProvider, Provider<CurrentLocationProvider> currentLocationProvider, Provider<VehicleLoadingStateProvider> loadingStateProvider, Provider<PendingVehicleModel> pendingVehicleModelProvider) {  
    return new PendingVehicleProvider_Factory(locationProvider, currentLocationProvider, loadingStateProvider, pendingVehicleModelProvider);
  }
}
