/*
 * Builds MapMarkerBoundsProvider objects. get() fetches a MapViewPortModel from the stored a_2 and
 * passes it to the package-private constructor, which only code in this package, such as this
 * factory, can call.
 */
package com.prironia.map.provider;

import a.a.b_2;

import c.a.a_2;

import com.prironia.map.MapViewPortModel;

public final class MapMarkerBoundsProvider_Factory implements b_2<MapMarkerBoundsProvider> {
  private final a_2<MapViewPortModel> mapViewPortModelProvider;

  public MapMarkerBoundsProvider_Factory(a_2<MapViewPortModel> mapViewPortModelProvider) {
    // This is checked only with assertions enabled.
    assert mapViewPortModelProvider != null;
    this.mapViewPortModelProvider = mapViewPortModelProvider;
  }

  @Override public MapMarkerBoundsProvider get() {
    return new MapMarkerBoundsProvider(mapViewPortModelProvider.get());
  }

  public static b_2<MapMarkerBoundsProvider> create(
      a_2<MapViewPortModel> mapViewPortModelProvider) {
    return new MapMarkerBoundsProvider_Factory(mapViewPortModelProvider);
  }
}
