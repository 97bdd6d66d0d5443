/*
 * Builds a new ZoneProvider on every get(), reading the context, API client and location source at
 * that moment; create wraps the constructor. Because each provider owns its own replayed zone
 * stream, two instances made here do not share zone results.
 */
package com.prironia.provider;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.location.CurrentLocationProvider;

public final class ZoneProvider_Factory implements b_2<ZoneProvider> {
  private final a_2<Context> contextProvider;

  private final a_2<OpenApiClient> openApiClientProvider;

  private final a_2<CurrentLocationProvider> currentLocationProvider;

  public ZoneProvider_Factory(a_2<Context> contextProvider, a_2<OpenApiClient> openApiClientProvider, a_2<CurrentLocationProvider> currentLocationProvider) {  
    // These asserts check for null only when assertions are enabled at runtime, so with them off a
    // null source fails later in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert openApiClientProvider != null;
    this.openApiClientProvider = openApiClientProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public ZoneProvider get() {  
    return new ZoneProvider(contextProvider.get(), openApiClientProvider.get(), currentLocationProvider.get());
  }

  public static b_2<ZoneProvider> create(a_2<Context> contextProvider, a_2<OpenApiClient> openApiClientProvider, a_2<CurrentLocationProvider> currentLocationProvider) {  
    return new ZoneProvider_Factory(contextProvider, openApiClientProvider, currentLocationProvider);
  }
}
