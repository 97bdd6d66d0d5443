/*
 * Builds LocationsPricingProvider objects on demand from an API-client provider and a
 * current-location provider.
 */
package com.prironia.payment.pricing;

import a.a.Factory;

import c.a.Provider;

import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.location.CurrentLocationProvider;

public final class LocationsPricingProvider_Factory implements Factory<LocationsPricingProvider> {
  private final Provider<OpenApiClient> openApiClientProvider;
  private final Provider<CurrentLocationProvider> locationProvider;

  public LocationsPricingProvider_Factory(
      Provider<OpenApiClient> openApiClientProvider,
      Provider<CurrentLocationProvider> locationProvider) {  
    assert openApiClientProvider != null;
    this.openApiClientProvider = openApiClientProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  @Override
  public LocationsPricingProvider get() {  
    // Each call resolves both providers and constructs a fresh LocationsPricingProvider, so
    // nothing is cached in this factory.
    return new LocationsPricingProvider(openApiClientProvider.get(), locationProvider.get());
  }

  /**
   * Static shortcut that wraps the two providers in a new factory.
   */
  public static Factory<LocationsPricingProvider> create(
      Provider<OpenApiClient> openApiClientProvider,
      Provider<CurrentLocationProvider> locationProvider) {  
    return new LocationsPricingProvider_Factory(openApiClientProvider, locationProvider);
  }
}
