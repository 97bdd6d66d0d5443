/*
 * Builds MapDataModel objects from four stored a_2 values, one for each constructor dependency.
 * Each get() calls get() on all four in constructor order (TogglableMapDataProvider,
 * MapDaltemexProvider, MapVehicleProvider, SpecialZoneProvider) and passes the results to a new
 * MapDataModel. create() is a static shortcut to the constructor.
 */
package com.prironia.map.provider;

import a.a.b_2;

import c.a.a_2;

import com.prironia.provider.SpecialZoneProvider;

public final class MapDataModel_Factory implements b_2<MapDataModel> {
  private final a_2<TogglableMapDataProvider> togglableMapDataProvider;

  private final a_2<MapDaltemexProvider> daltemexProvider;

  private final a_2<MapVehicleProvider> vehicleProvider;

  private final a_2<SpecialZoneProvider> specialZoneProvider;

  public MapDataModel_Factory(
      a_2<TogglableMapDataProvider> togglableMapDataProvider,
      a_2<MapDaltemexProvider> daltemexProvider,
      a_2<MapVehicleProvider> vehicleProvider,
      a_2<SpecialZoneProvider> specialZoneProvider) {
    // Each assert runs only with assertions enabled, so with them off a null a_2 is stored and
    // fails at the first get().
    assert togglableMapDataProvider != null;
    this.togglableMapDataProvider = togglableMapDataProvider;
    assert daltemexProvider != null;
    this.daltemexProvider = daltemexProvider;
    assert vehicleProvider != null;
    this.vehicleProvider = vehicleProvider;
    assert specialZoneProvider != null;
    this.specialZoneProvider = specialZoneProvider;
  }

  /**
   * Returns a new MapDataModel on every call. Whether the providers inside it are shared depends
   * on what each a_2 returns.
   */
  @Override public MapDataModel get() {
    return new MapDataModel(
        togglableMapDataProvider.get(),
        daltemexProvider.get(),
        vehicleProvider.get(),
        specialZoneProvider.get());
  }

  public static b_2<MapDataModel> create(
      a_2<TogglableMapDataProvider> togglableMapDataProvider,
      a_2<MapDaltemexProvider> daltemexProvider,
      a_2<MapVehicleProvider> vehicleProvider,
      a_2<SpecialZoneProvider> specialZoneProvider) {
    return new MapDataModel_Factory(
        togglableMapDataProvider, daltemexProvider, vehicleProvider, specialZoneProvider);
  }
}
