/*
 * Builds MapVehicleProvider instances from three fields holding its dependencies. On each get(),
 * one value is fetched from each field and the three are passed to the MapVehicleProvider
 * constructor in order. create is a static shortcut to the constructor.
 */
package com.prironia.map.provider;

import a.a.b_2;

import c.a.a_2;

import com.prironia.provider.daltemex.DaltemexProvider;
import com.prironia.provider.vehicle.VehicleProvider;

public final class MapVehicleProvider_Factory implements b_2<MapVehicleProvider> {
  private final a_2<VehicleProvider> vehicleProvider;

  private final a_2<DaltemexProvider> daltemexProvider;

  private final a_2<MapMarkerBoundsProvider> boundsProvider;

  public MapVehicleProvider_Factory(
      a_2<VehicleProvider> vehicleProvider,
      a_2<DaltemexProvider> daltemexProvider,
      a_2<MapMarkerBoundsProvider> boundsProvider) {
    // These checks run only when assertions are enabled; otherwise a null is stored and fails
    // later, at get().
    assert vehicleProvider != null;
    this.vehicleProvider = vehicleProvider;
    assert daltemexProvider != null;
    this.daltemexProvider = daltemexProvider;
    assert boundsProvider != null;
    this.boundsProvider = boundsProvider;
  }

  @Override
  public MapVehicleProvider get() {
    // A fresh MapVehicleProvider, with its own replayed streams, is built on every call, so two
    // calls never share stream state.
    return new MapVehicleProvider(vehicleProvider.get(), daltemexProvider.get(), boundsProvider.get());
  }

  public static b_2<MapVehicleProvider> create(
      a_2<VehicleProvider> vehicleProvider,
      a_2<DaltemexProvider> daltemexProvider,
      a_2<MapMarkerBoundsProvider> boundsProvider) {
    return new MapVehicleProvider_Factory(vehicleProvider, daltemexProvider, boundsProvider);
  }
}
