/*
 * Dagger factory that constructs a new SpecialZoneProvider on each get(), taking a context,
 * polygon API and current-location provider from its three providers in the constructor's order.
 */
package com.prironia.provider;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import com.prironia.communication.api.polygon.PolygonApi;
import com.prironia.location.CurrentLocationProvider;

public final class SpecialZoneProvider_Factory implements Factory<SpecialZoneProvider> {
  private final Provider<Context> contextProvider;
  private final Provider<PolygonApi> polygonApiProvider;
  /**
   * Named like the class it supplies, but holds a Provider; get() unwraps it.
   */
  private final Provider<CurrentLocationProvider> currentLocationProvider;

  public SpecialZoneProvider_Factory(
      Provider<Context> contextProvider, 
      Provider<PolygonApi> polygonApiProvider, 
      Provider<CurrentLocationProvider> currentLocationProvider) {
    // These null checks take effect only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert polygonApiProvider != null;
    this.polygonApiProvider = polygonApiProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public SpecialZoneProvider get() {      
    return new SpecialZoneProvider(contextProvider.get(), polygonApiProvider.get(), currentLocationProvider.get());
  }

  /**
   * Static helper that wraps the constructor and exposes the result as a Factory.
   */
  public static Factory<SpecialZoneProvider> create(
      Provider<Context> contextProvider, 
      Provider<PolygonApi> polygonApiProvider, 
      Provider<CurrentLocationProvider> currentLocationProvider) {
    return new SpecialZoneProvider_Factory(contextProvider, polygonApiProvider, currentLocationProvider);
  }
}
