/*
 * Builds GpsPositionProviderImpl instances from gpsPositionProviderImplMembersInjector and three
 * suppliers. Each get call constructs a new provider from a fresh context and preference wrapper.
 * It passes the map state supplier through a.a.a_2.b instead of calling it. It then hands the
 * injector and the new object to c_2.a and returns that call's result.
 */
package com.prironia.region;

import a.a.b_2;
import a.a.c_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class GpsPositionProviderImpl_Factory implements b_2<GpsPositionProviderImpl> {
  private final a.b_2<GpsPositionProviderImpl> gpsPositionProviderImplMembersInjector;
  private final a_2<Context> contextProvider;
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;
  private final a_2<MapStateModel> mapStateModelProvider;

  public GpsPositionProviderImpl_Factory(a.b_2<GpsPositionProviderImpl> gpsPositionProviderImplMembersInjector,
      a_2<Context> contextProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<MapStateModel> mapStateModelProvider) {  
    // These null checks run only when assertions are enabled.
    assert gpsPositionProviderImplMembersInjector != null;
    this.gpsPositionProviderImplMembersInjector = gpsPositionProviderImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert mapStateModelProvider != null;
    this.mapStateModelProvider = mapStateModelProvider;
  }

  @Override
  public GpsPositionProviderImpl get() {  
    // mapStateModelProvider is not called here; it is passed to the constructor only through
    // a.a.a_2.b.
    return c_2.a(gpsPositionProviderImplMembersInjector, new GpsPositionProviderImpl(contextProvider.get(), sharedPreferenceWrapperProvider.get(), a.a.a_2.b(mapStateModelProvider)));
  }

  public static b_2<GpsPositionProviderImpl> create(a.b_2<GpsPositionProviderImpl> gpsPositionProviderImplMembersInjector,
      a_2<Context> contextProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<MapStateModel> mapStateModelProvider) {  
    return new GpsPositionProviderImpl_Factory(gpsPositionProviderImplMembersInjector, contextProvider, sharedPreferenceWrapperProvider, mapStateModelProvider);
  }
}
