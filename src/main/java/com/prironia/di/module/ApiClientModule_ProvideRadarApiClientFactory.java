/*
 * Hands out RadarApiClient instances by calling ApiClientModule.provideRadarApiClient with a
 * Context pulled from the injected provider. That module method builds a new client each time, so
 * every get call yields a separate object.
 */
package com.prironia.di.module;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.communication.api.radar.RadarApiClient;

public final class ApiClientModule_ProvideRadarApiClientFactory implements Factory<RadarApiClient> {
  private final ApiClientModule module;
  private final Provider<Context> contextProvider;

  public ApiClientModule_ProvideRadarApiClientFactory(ApiClientModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RadarApiClient get() {    
    RadarApiClient result = module.provideRadarApiClient(contextProvider.get());
    // A null from the module becomes an immediate NullPointerException here, so callers of get
    // never receive null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<RadarApiClient> create(ApiClientModule module, Provider<Context> contextProvider) {  
    return new ApiClientModule_ProvideRadarApiClientFactory(module, contextProvider);
  }
}
