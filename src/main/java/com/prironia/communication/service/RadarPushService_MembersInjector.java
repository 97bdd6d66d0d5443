/*
 * Fills a RadarPushService's fields. It first runs the supertype injector on the instance, then
 * sets apiService, mapsApi and radarApiClient from their providers. create is a static factory
 * that calls the same constructor.
 */
package com.prironia.communication.service;

import a.a_2;

import android.app.IntentService;

import com.prironia.communication.api.ApiManager;
import com.prironia.communication.api.GoogleMapsApi;
import com.prironia.communication.api.radar.RadarApiClient;

public final class RadarPushService_MembersInjector implements a_2<RadarPushService> {
  private final a_2<IntentService> supertypeInjector;
  private final c.a.a_2<ApiManager> apiServiceProvider;
  private final c.a.a_2<GoogleMapsApi> mapsApiProvider;
  private final c.a.a_2<RadarApiClient> radarApiClientProvider;

  public RadarPushService_MembersInjector(
      a_2<IntentService> supertypeInjector,
      c.a.a_2<ApiManager> apiServiceProvider,
      c.a.a_2<GoogleMapsApi> mapsApiProvider,
      c.a.a_2<RadarApiClient> radarApiClientProvider) {  
    // These asserts only take effect when Java assertions are enabled. Without them, null
    // providers are stored and fail later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert mapsApiProvider != null;
    this.mapsApiProvider = mapsApiProvider;
    assert radarApiClientProvider != null;
    this.radarApiClientProvider = radarApiClientProvider;
  }

  @Override
  public void injectMembers(RadarPushService instance) {
    // A null instance throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so the IntentService-level members are set before this
    // class's fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls every provider's get again. Whether that returns a shared or a new
    // object depends on the provider.
    instance.apiService = apiServiceProvider.get();
    instance.mapsApi = mapsApiProvider.get();
    instance.radarApiClient = radarApiClientProvider.get();
  }

  public static a_2<RadarPushService> create(
      a_2<IntentService> supertypeInjector,
      c.a.a_2<ApiManager> apiServiceProvider,
      c.a.a_2<GoogleMapsApi> mapsApiProvider,
      c.a.a_2<RadarApiClient> radarApiClientProvider) {  
    // Takes the same four arguments as the constructor, in the same order.
    return new RadarPushService_MembersInjector(supertypeInjector, apiServiceProvider, mapsApiProvider, radarApiClientProvider);
  }
}
