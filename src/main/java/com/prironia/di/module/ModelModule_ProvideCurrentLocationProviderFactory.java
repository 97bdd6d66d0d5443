/*
 * Supplies a CurrentLocationProvider through b_2. Each get() obtains a MapViewPortModel and a
 * LocationProvider from the two injected providers, in that order, and passes them to ModelModule,
 * which swaps them for the implementation's constructor. The new instance goes through d_2.a, with
 * a null-result message, before it is returned.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import c.a.a_2;

import com.prironia.location.CurrentLocationProvider;
import com.prironia.map.MapViewPortModel;
import com.prironia.provider.LocationProvider;

public final class ModelModule_ProvideCurrentLocationProviderFactory implements b_2<CurrentLocationProvider> {
  private final ModelModule module;
  private final a_2<MapViewPortModel> mapViewPortModelProvider;
  /**
   * Holds the source of LocationProvider objects rather than a LocationProvider itself. Its get()
   * is called each time this factory's get() runs.
   */
  private final a_2<LocationProvider> locationProvider;

  public ModelModule_ProvideCurrentLocationProviderFactory(ModelModule module,
                                                           a_2<MapViewPortModel> mapViewPortModelProvider,
                                                           a_2<LocationProvider> locationProvider) {
    // Active only with assertions enabled. Without them nulls are accepted here and cause a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert mapViewPortModelProvider != null;
    this.mapViewPortModelProvider = mapViewPortModelProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  @Override
  public CurrentLocationProvider get() {
    return d_2.a(module.provideCurrentLocationProvider(mapViewPortModelProvider.get(), locationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<CurrentLocationProvider> create(ModelModule module,
                                                    a_2<MapViewPortModel> mapViewPortModelProvider,
                                                    a_2<LocationProvider> locationProvider) {
    return new ModelModule_ProvideCurrentLocationProviderFactory(module, mapViewPortModelProvider, locationProvider);
  }
}
