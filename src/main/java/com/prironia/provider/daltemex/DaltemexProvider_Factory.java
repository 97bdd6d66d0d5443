/*
 * Supplies DaltemexProvider, whose stream combines the parkspot list from EmptyDaltemexProvider
 * with the vehicle list from VehicleProvider.
 */
package com.prironia.provider.daltemex;

import a.a.b_2;

import c.a.a_2;

import com.prironia.provider.vehicle.VehicleProvider;

/**
 * Builds a new DaltemexProvider on each get() call from the injected daltemex and vehicle
 * providers.
 */
public final class DaltemexProvider_Factory implements b_2<DaltemexProvider> {
  private final a_2<EmptyDaltemexProvider> emptyDaltemexProvider;

  private final a_2<VehicleProvider> vehicleProvider;

  public DaltemexProvider_Factory(a_2<EmptyDaltemexProvider> emptyDaltemexProvider, a_2<VehicleProvider> vehicleProvider) {  
    // The asserts reject null sources only when assertions are enabled at runtime.
    assert emptyDaltemexProvider != null;
    this.emptyDaltemexProvider = emptyDaltemexProvider;
    assert vehicleProvider != null;
    this.vehicleProvider = vehicleProvider;
  }

  @Override
  public DaltemexProvider get() {  
    // Both sources are resolved again on each call, and the new provider subscribes to whatever
    // instances they return.
    return new DaltemexProvider(emptyDaltemexProvider.get(), vehicleProvider.get());
  }

  public static b_2<DaltemexProvider> create(a_2<EmptyDaltemexProvider> emptyDaltemexProvider, a_2<VehicleProvider> vehicleProvider) {  
    return new DaltemexProvider_Factory(emptyDaltemexProvider, vehicleProvider);
  }
}
