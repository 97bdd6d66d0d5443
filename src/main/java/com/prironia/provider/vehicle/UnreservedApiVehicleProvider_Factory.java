/*
 * Produces UnreservedApiVehicleProvider instances from four Provider objects fixed at
 * construction: a context, an open API client, a location provider and a loading-state provider.
 * get pulls one value from each and constructs a new instance per call; create wraps the
 * constructor.
 */
package com.prironia.provider.vehicle;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.provider.vehicle.loading.LoadingStateProvider;

public final class UnreservedApiVehicleProvider_Factory implements Factory<UnreservedApiVehicleProvider> {
  private final Provider<Context> contextProvider;
  private final Provider<OpenApiClient> openApiClientProvider;
  private final Provider<CurrentLocationProvider> currentLocationProvider;
  private final Provider<LoadingStateProvider> loadingStateProvider;

  public UnreservedApiVehicleProvider_Factory(
      Provider<Context> contextProvider,
      Provider<OpenApiClient> openApiClientProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<LoadingStateProvider> loadingStateProvider) {
    // The null checks are assert statements, so they only take effect when assertions are enabled;
    // otherwise a null provider surfaces as an exception inside get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert openApiClientProvider != null;
    this.openApiClientProvider = openApiClientProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
  }

  @Override
  public UnreservedApiVehicleProvider get() {
    // A fresh instance per call means a separate stream and 30-second interval per caller, though
    // all of them report to whatever loading-state object the provider returns.
    return new UnreservedApiVehicleProvider(
        contextProvider.get(),
        openApiClientProvider.get(),
        currentLocationProvider.get(),
        loadingStateProvider.get());
  }

  public static Factory<UnreservedApiVehicleProvider> create(
      Provider<Context> contextProvider,
      Provider<OpenApiClient> openApiClientProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<LoadingStateProvider> loadingStateProvider) {
    return new UnreservedApiVehicleProvider_Factory(contextProvider, openApiClientProvider, currentLocationProvider, loadingStateProvider);
  }
}
