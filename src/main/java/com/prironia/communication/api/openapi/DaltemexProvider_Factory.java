/*
 * Dagger factory that builds a DaltemexProvider from an OpenApiClient and a
 * CurrentLocationProvider taken from injected providers.
 */
package com.prironia.communication.api.openapi;

import com.prironia.location.CurrentLocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DaltemexProvider from the two providers.
 */
public final class DaltemexProvider_Factory implements Factory<DaltemexProvider> {
  private final Provider<OpenApiClient> openApiClientProvider;

  private final Provider<CurrentLocationProvider> currentLocationProvider;

  public DaltemexProvider_Factory(
      Provider<OpenApiClient> openApiClientProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {
    // These null checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and throws a NullPointerException later in get().
    assert openApiClientProvider != null;
    this.openApiClientProvider = openApiClientProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public DaltemexProvider get() {
    // Each call pulls fresh values from both providers, so whether the dependencies are shared
    // depends on how those providers are scoped.
    return new DaltemexProvider(openApiClientProvider.get(), currentLocationProvider.get());
  }

  public static Factory<DaltemexProvider> create(
      Provider<OpenApiClient> openApiClientProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {    
    return new DaltemexProvider_Factory(openApiClientProvider, currentLocationProvider);
  }
}
