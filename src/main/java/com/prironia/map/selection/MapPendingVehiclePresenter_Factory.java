/*
 * Builds MapPendingVehiclePresenter instances from two providers. It resolves both dependencies
 * only when get() is called, so each call yields a new presenter built from whatever the providers
 * return at that moment.
 */
package com.prironia.map.selection;

import a.a.Factory;

import c.a.Provider;

public final class MapPendingVehiclePresenter_Factory implements Factory<MapPendingVehiclePresenter> {
  private final Provider<MapPendingVehicleProvider> pendingVehicleProvider;

  private final Provider<PendingVehicleModel> pendingVehicleModelProvider;

  /**
   * The asserts run only when assertions are enabled. Otherwise a null provider is stored and
   * fails later with a NullPointerException in get().
   */
  public MapPendingVehiclePresenter_Factory(Provider<MapPendingVehicleProvider> pendingVehicleProvider, Provider<PendingVehicleModel> pendingVehicleModelProvider) {  
    assert pendingVehicleProvider != null;
    this.pendingVehicleProvider = pendingVehicleProvider;
    assert pendingVehicleModelProvider != null;
    this.pendingVehicleModelProvider = pendingVehicleModelProvider;
  }

  @Override
  public MapPendingVehiclePresenter get() {  
    return new MapPendingVehiclePresenter(pendingVehicleProvider.get(), pendingVehicleModelProvider.get());
  }

  public static Factory<MapPendingVehiclePresenter> create(Provider<MapPendingVehicleProvider> pendingVehicleProvider, Provider<PendingVehicleModel> pendingVehicleModelProvider) {  
    return new MapPendingVehiclePresenter_Factory(pendingVehicleProvider, pendingVehicleModelProvider);
  }
}
