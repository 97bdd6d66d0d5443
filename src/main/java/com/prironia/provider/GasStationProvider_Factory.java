/*
 * Dagger factory for GasStationProvider: each get() asks the three providers for a context, API
 * client and location provider and passes them to a new instance in the constructor's parameter
 * order.
 */
package com.prironia.provider;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.location.CurrentLocationProvider;

public final class GasStationProvider_Factory implements Factory<GasStationProvider> {
  private final Provider<Context> contextProvider;
  private final Provider<OpenApiClient> openApiClientProvider;
  /**
   * Despite its name this holds a Provider of CurrentLocationProvider; get() calls it to obtain
   * the actual location provider.
   */
  private final Provider<CurrentLocationProvider> currentLocationProvider;

  public GasStationProvider_Factory(
      Provider<Context> contextProvider, 
      Provider<OpenApiClient> openApiClientProvider, 
      Provider<CurrentLocationProvider> currentLocationProvider) {
    // These asserts only reject null when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert openApiClientProvider != null;
    this.openApiClientProvider = openApiClientProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public GasStationProvider get() {      
    return new GasStationProvider(contextProvider.get(), openApiClientProvider.get(), currentLocationProvider.get());
  }

  /**
   * Static helper equivalent to calling the constructor, typed as the Factory interface.
   */
  public static Factory<GasStationProvider> create(
      Provider<Context> contextProvider, 
      Provider<OpenApiClient> openApiClientProvider, 
      Provider<CurrentLocationProvider> currentLocationProvider) {
    return new GasStationProvider_Factory(contextProvider, openApiClientProvider, currentLocationProvider);
  }
}
