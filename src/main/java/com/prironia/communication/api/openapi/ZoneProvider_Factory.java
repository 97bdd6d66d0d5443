/*
 * Dagger factory that builds a ZoneProvider from an OpenApiClient and a CurrentLocationProvider
 * taken from injected providers.
 */
package com.prironia.communication.api.openapi;

import com.prironia.location.CurrentLocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZoneProvider_Factory implements Factory<ZoneProvider> {
  private final Provider<OpenApiClient> openApiClientProvider;

  private final Provider<CurrentLocationProvider> currentLocationProvider;

  public ZoneProvider_Factory(
      Provider<OpenApiClient> openApiClientProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {
    // Assertions check these providers for null only when enabled; otherwise a null is stored and
    // fails in get().
    assert openApiClientProvider != null;
    this.openApiClientProvider = openApiClientProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public ZoneProvider get() {
    // Each call pulls fresh dependencies and builds a new ZoneProvider, with its own clearing
    // transformer and request chain.
    return new ZoneProvider(openApiClientProvider.get(), currentLocationProvider.get());
  }

  public static Factory<ZoneProvider> create(
      Provider<OpenApiClient> openApiClientProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {    
    return new ZoneProvider_Factory(openApiClientProvider, currentLocationProvider);
  }
}
