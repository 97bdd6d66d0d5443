/*
 * Builds MapGasStationProvider objects from three stored a_2 values. Each get() fetches a
 * GasStationProvider, a DaltemexProvider and a MapViewPortModel, then passes them to a new
 * MapGasStationProvider, whose constructor wires its gas-station stream right away.
 */
package com.prironia.map.provider;

import a.a.b_2;

import c.a.a_2;

import com.prironia.map.MapViewPortModel;
import com.prironia.provider.GasStationProvider;
import com.prironia.provider.daltemex.DaltemexProvider;

public final class MapGasStationProvider_Factory implements b_2<MapGasStationProvider> {
  private final a_2<GasStationProvider> gasStationProvider;

  private final a_2<DaltemexProvider> daltemexProvider;

  private final a_2<MapViewPortModel> mapViewPortModelProvider;

  public MapGasStationProvider_Factory(
      a_2<GasStationProvider> gasStationProvider,
      a_2<DaltemexProvider> daltemexProvider,
      a_2<MapViewPortModel> mapViewPortModelProvider) {
    // These null checks run only with assertions enabled.
    assert gasStationProvider != null;
    this.gasStationProvider = gasStationProvider;
    assert daltemexProvider != null;
    this.daltemexProvider = daltemexProvider;
    assert mapViewPortModelProvider != null;
    this.mapViewPortModelProvider = mapViewPortModelProvider;
  }

  /**
   * Every call yields a separate provider with its own replayed stream, so callers that want one
   * shared stream must reuse a single instance.
   */
  @Override public MapGasStationProvider get() {
    return new MapGasStationProvider(
        gasStationProvider.get(), daltemexProvider.get(), mapViewPortModelProvider.get());
  }

  public static b_2<MapGasStationProvider> create(
      a_2<GasStationProvider> gasStationProvider,
      a_2<DaltemexProvider> daltemexProvider,
      a_2<MapViewPortModel> mapViewPortModelProvider) {
    return new MapGasStationProvider_Factory(
        gasStationProvider, daltemexProvider, mapViewPortModelProvider);
  }
}
