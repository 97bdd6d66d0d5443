/*
 * Dagger factory that builds a LocationProvider through its public constructor, so the instance
 * gets the five-minute refresh interval and the five-second retry delay.
 */
package com.prironia.communication.api.openapi;

import android.content.Context;

import dagger.internal.Factory;

import com.prironia.communication.api.cache.LocationCache;

import javax.inject.Provider;

public final class LocationProvider_Factory implements Factory<LocationProvider> {
  private final Provider<OpenApiClient> openApiClientProvider;

  private final Provider<LocationCache> locationCacheProvider;

  private final Provider<Context> contextProvider;

  public LocationProvider_Factory(
      Provider<OpenApiClient> openApiClientProvider,
      Provider<LocationCache> locationCacheProvider,
      Provider<Context> contextProvider) {
    // These checks only run with assertions enabled; otherwise a null provider is kept and fails
    // with a NullPointerException in get().
    assert openApiClientProvider != null;
    this.openApiClientProvider = openApiClientProvider;
    assert locationCacheProvider != null;
    this.locationCacheProvider = locationCacheProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationProvider get() {
    // All three dependencies are pulled from their providers on every call, and each call builds a
    // new LocationProvider with its own refresh chain.
    return new LocationProvider(
        openApiClientProvider.get(), 
        locationCacheProvider.get(), 
        contextProvider.get());
  }

  public static Factory<LocationProvider> create(
      Provider<OpenApiClient> openApiClientProvider,
      Provider<LocationCache> locationCacheProvider,
      Provider<Context> contextProvider) {    
    return new LocationProvider_Factory(openApiClientProvider, locationCacheProvider, contextProvider);
  }
}
