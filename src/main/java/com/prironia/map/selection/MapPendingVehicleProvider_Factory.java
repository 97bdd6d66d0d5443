/*
 * Builds MapPendingVehicleProvider instances from three providers, deferring every lookup until
 * get() and creating a new object on each call; create() is a static shortcut for the constructor.
 */
package com.prironia.map.selection;

import a.a.Factory;

import c.a.Provider;

import com.prironia.map.MapModel;
import com.prironia.map.provider.MapVehicleProvider;

public final class MapPendingVehicleProvider_Factory implements Factory<MapPendingVehicleProvider> {
  private final Provider<PendingVehicleProvider> pendingVehicleProvider;

  private final Provider<MapModel> mapModelProvider;

  private final Provider<MapVehicleProvider> mapVehicleProvider;

  /**
   * The null checks are plain assert statements, active only with assertions enabled, so a null
   * provider may otherwise surface as a NullPointerException in get().
   */
  public MapPendingVehicleProvider_Factory(Provider<PendingVehicleProvider> pendingVehicleProvider, Provider<MapModel> mapModelProvider, Provider<MapVehicleProvider> mapVehicleProvider) {  
    assert pendingVehicleProvider != null;
    this.pendingVehicleProvider = pendingVehicleProvider;
    assert mapModelProvider != null;
    this.mapModelProvider = mapModelProvider;
    assert mapVehicleProvider != null;
    this.mapVehicleProvider = mapVehicleProvider;
  }

  @Override
  public MapPendingVehicleProvider get() {  
    // The providers are queried in constructor argument order on every call.
    return new MapPendingVehicleProvider(pendingVehicleProvider.get(), mapModelProvider.get(), mapVehicleProvider.get());
  }

  public static Factory<MapPendingVehicleProvider> create(Provider<PendingVehicleProvider> pendingVehicleProvider, Provider<MapModel> mapModelProvider, Provider<MapVehicleProvider> mapVehicleProvider) {  
    return new MapPendingVehicleProvider_Factory(pendingVehicleProvider, mapModelProvider, mapVehicleProvider);
  }
}
