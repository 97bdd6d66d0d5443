/*
 * Builds GasStationsMarkerPresenter instances from a GasStationsMarkerModel and a MapModel taken
 * from the two providers given to the constructor or to create.
 */
package com.prironia.map.marker;

import a.a.Factory;

import c.a.Provider;

import com.prironia.map.MapModel;

public final class GasStationsMarkerPresenter_Factory implements Factory<GasStationsMarkerPresenter> {
  private final Provider<GasStationsMarkerModel> gasStationsMarkerModelProvider;

  private final Provider<MapModel> mapModelProvider;

  public GasStationsMarkerPresenter_Factory(
      Provider<GasStationsMarkerModel> gasStationsMarkerModelProvider,
      Provider<MapModel> mapModelProvider) {
    // These assert checks run only when the JVM has assertions enabled.
    assert gasStationsMarkerModelProvider != null;
    this.gasStationsMarkerModelProvider = gasStationsMarkerModelProvider;
    assert mapModelProvider != null;
    this.mapModelProvider = mapModelProvider;
  }

  @Override
  public GasStationsMarkerPresenter get() {
    // Each call constructs a new presenter from the providers' current results.
    return new GasStationsMarkerPresenter(gasStationsMarkerModelProvider.get(), mapModelProvider.get());
  }

  public static Factory<GasStationsMarkerPresenter> create(
      Provider<GasStationsMarkerModel> gasStationsMarkerModelProvider,
      Provider<MapModel> mapModelProvider) {
    return new GasStationsMarkerPresenter_Factory(gasStationsMarkerModelProvider, mapModelProvider);
  }
}
