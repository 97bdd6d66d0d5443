/*
 * Wraps ApiModule.provideGeocodeApi, which takes no inputs, so the factory holds only the module
 * and defers to it on each get.
 */
package com.prironia.di.module;

import a.a.Factory;

import com.prironia.communication.api.geocode.GeoCodeApi;

public final class ApiModule_ProvideGeocodeApiFactory implements Factory<GeoCodeApi> {
  private final ApiModule module;

  public ApiModule_ProvideGeocodeApiFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public GeoCodeApi get() {    
    GeoCodeApi result = module.provideGeocodeApi();
    // A null result is rejected with a NullPointerException rather than passed on.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<GeoCodeApi> create(ApiModule module) {  
    return new ApiModule_ProvideGeocodeApiFactory(module);
  }
}
