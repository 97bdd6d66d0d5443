/*
 * Supplies GeoCodeApiClient objects on demand by asking ApiClientModule for one, feeding it
 * whatever Context the context provider yields at that moment. The constructor and the static
 * create method are two equivalent ways to build this factory.
 */
package com.prironia.di.module;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.communication.api.geocode.GeoCodeApiClient;

public final class ApiClientModule_ProvideGeoCodeApiClientFactory implements Factory<GeoCodeApiClient> {
  private final ApiClientModule module;
  private final Provider<Context> contextProvider;

  public ApiClientModule_ProvideGeoCodeApiClientFactory(ApiClientModule module, Provider<Context> contextProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeoCodeApiClient get() {    
    // The provider is asked again on every call, so successive results may see different Contexts.
    GeoCodeApiClient result = module.provideGeoCodeApiClient(contextProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<GeoCodeApiClient> create(ApiClientModule module, Provider<Context> contextProvider) {  
    return new ApiClientModule_ProvideGeoCodeApiClientFactory(module, contextProvider);
  }
}
