/*
 * Supplies OpenApiClient instances from two providers; each get() asks both providers for their
 * current values and builds a fresh client, so any sharing of the API or cache depends on those
 * providers.
 */
package com.prironia.communication.api.openapi;

import a.a.Factory;

import c.a.Provider;

import com.prironia.communication.api.cache.C2gCreditsToggleCache;

public final class OpenApiClient_Factory implements Factory<OpenApiClient> {
  private final Provider<OpenApi> openApiProvider;

  private final Provider<C2gCreditsToggleCache> c2gCreditsToggleCacheProvider;

  public OpenApiClient_Factory(Provider<OpenApi> openApiProvider, Provider<C2gCreditsToggleCache> c2gCreditsToggleCacheProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider
    // surfaces later, on the first get().
    assert openApiProvider != null;
    this.openApiProvider = openApiProvider;
    assert c2gCreditsToggleCacheProvider != null;
    this.c2gCreditsToggleCacheProvider = c2gCreditsToggleCacheProvider;
  }

  @Override
  public OpenApiClient get() {  
    return new OpenApiClient(openApiProvider.get(), c2gCreditsToggleCacheProvider.get());
  }

  public static Factory<OpenApiClient> create(Provider<OpenApi> openApiProvider, Provider<C2gCreditsToggleCache> c2gCreditsToggleCacheProvider) {  
    return new OpenApiClient_Factory(openApiProvider, c2gCreditsToggleCacheProvider);
  }
}
