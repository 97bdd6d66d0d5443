/*
 * Dagger factory that creates a new LocationProvider on each get() call, resolving the API client,
 * location cache, context and region model from their providers at that time. Each instance builds
 * its own refresh streams, so callers wanting one shared stream must reuse the instance.
 */
package com.prironia.provider;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import com.prironia.communication.api.cache.LocationCache;
import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.location.RegionModel;

public final class LocationProvider_Factory implements Factory<LocationProvider> {
  private final Provider<OpenApiClient> openApiClientProvider;
  private final Provider<LocationCache> locationCacheProvider;
  private final Provider<Context> contextProvider;
  private final Provider<RegionModel> regionModelProvider;

  public LocationProvider_Factory(
      Provider<OpenApiClient> openApiClientProvider, 
      Provider<LocationCache> locationCacheProvider, 
      Provider<Context> contextProvider, 
      Provider<RegionModel> regionModelProvider) {
    // These null checks only run when Java assertions are enabled.
    assert openApiClientProvider != null;
    this.openApiClientProvider = openApiClientProvider;
    assert locationCacheProvider != null;
    this.locationCacheProvider = locationCacheProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert regionModelProvider != null;
    this.regionModelProvider = regionModelProvider;
  }

  @Override
  public LocationProvider get() {      
    // Argument order matches the LocationProvider constructor: API client, cache, context, region
    // model.
    return new LocationProvider(openApiClientProvider.get(), locationCacheProvider.get(), contextProvider.get(), regionModelProvider.get());
  }

  /**
   * Static shortcut for the constructor, returning the Factory interface type.
   */
  public static Factory<LocationProvider> create(
      Provider<OpenApiClient> openApiClientProvider, 
      Provider<LocationCache> locationCacheProvider, 
      Provider<Context> contextProvider, 
      Provider<RegionModel> regionModelProvider) {
    return new LocationProvider_Factory(openApiClientProvider, locationCacheProvider, contextProvider, regionModelProvider);
  }
}
