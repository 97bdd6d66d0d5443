/*
 * Builds GasStationsMarkerModel instances, passing it the MapDataModel and
 * BitmapDescriptorComposerProvider taken from the two providers stored at construction.
 */
package com.prironia.map.marker;

import a.a.Factory;

import c.a.Provider;

import com.prironia.map.composer.BitmapDescriptorComposerProvider;
import com.prironia.map.provider.MapDataModel;

public final class GasStationsMarkerModel_Factory implements Factory<GasStationsMarkerModel> {
  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<BitmapDescriptorComposerProvider> composerProvider;

  public GasStationsMarkerModel_Factory(
      Provider<MapDataModel> mapDataModelProvider,
      Provider<BitmapDescriptorComposerProvider> composerProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null provider
    // is stored as is.
    assert mapDataModelProvider != null;
    this.mapDataModelProvider = mapDataModelProvider;
    assert composerProvider != null;
    this.composerProvider = composerProvider;
  }

  @Override
  public GasStationsMarkerModel get() {
    // Each call asks both providers again and constructs a new model from their current results.
    return new GasStationsMarkerModel(mapDataModelProvider.get(), composerProvider.get());
  }

  public static Factory<GasStationsMarkerModel> create(
      Provider<MapDataModel> mapDataModelProvider,
      Provider<BitmapDescriptorComposerProvider> composerProvider) {
    return new GasStationsMarkerModel_Factory(mapDataModelProvider, composerProvider);
  }
}
