/*
 * Dagger factory that builds a GasStationProvider from an OpenApiClient and a
 * CurrentLocationProvider obtained from injected providers.
 */
package com.prironia.communication.api.openapi;

import com.prironia.location.CurrentLocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GasStationProvider_Factory implements Factory<GasStationProvider> {
  private final Provider<OpenApiClient> openApiClientProvider;

  private final Provider<CurrentLocationProvider> currentLocationProvider;

  public GasStationProvider_Factory(
      Provider<OpenApiClient> openApiClientProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {
    // Assertions only check for null when enabled with -ea; without them a null provider is
    // accepted here and fails in get().
    assert openApiClientProvider != null;
    this.openApiClientProvider = openApiClientProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public GasStationProvider get() {
    // Both dependencies are fetched from their providers on every call, and a new
    // GasStationProvider is built each time.
    return new GasStationProvider(openApiClientProvider.get(), currentLocationProvider.get());
  }

  public static Factory<GasStationProvider> create(
      Provider<OpenApiClient> openApiClientProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {
    return new GasStationProvider_Factory(openApiClientProvider, currentLocationProvider);
  }
}
