/*
 * Holds three dependency sources and reads them only inside get(). create is a static shortcut to
 * the constructor that returns the factory typed by the interface it implements, so callers need
 * not name this class.
 */
package com.prironia.provider.daltemex;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.location.CurrentLocationProvider;

/**
 * Builds a new EmptyDaltemexProvider on each get() call, resolving its three dependencies at that
 * moment.
 */
public final class EmptyDaltemexProvider_Factory implements b_2<EmptyDaltemexProvider> {
  private final a_2<Context> contextProvider;

  private final a_2<OpenApiClient> openApiClientProvider;

  private final a_2<CurrentLocationProvider> currentLocationProvider;

  public EmptyDaltemexProvider_Factory(a_2<Context> contextProvider, a_2<OpenApiClient> openApiClientProvider, a_2<CurrentLocationProvider> currentLocationProvider) {  
    // These null checks depend on assertions being enabled; with them off a null source is kept,
    // and the failure moves to the first get() call.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert openApiClientProvider != null;
    this.openApiClientProvider = openApiClientProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public EmptyDaltemexProvider get() {  
    // Separate instances do not share their replayed daltemex list.
    return new EmptyDaltemexProvider(contextProvider.get(), openApiClientProvider.get(), currentLocationProvider.get());
  }

  public static b_2<EmptyDaltemexProvider> create(a_2<Context> contextProvider, a_2<OpenApiClient> openApiClientProvider, a_2<CurrentLocationProvider> currentLocationProvider) {  
    // create does no caching, so each factory it returns builds its providers on its own.
    return new EmptyDaltemexProvider_Factory(contextProvider, openApiClientProvider, currentLocationProvider);
  }
}
