/*
 * Fills RadarApiClient's two injected fields from providers. The constructor and create both take
 * the RadarApi and GcmService providers. injectMembers rejects a null instance, then calls get on
 * each provider and assigns radarApi before gcmService. RadarApiClient's constructor needs this
 * done before it fetches radars.
 */
package com.prironia.communication.api.radar;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.prironia.communication.service.GcmService;

public final class RadarApiClient_MembersInjector implements MembersInjector<RadarApiClient> {
  private final Provider<RadarApi> radarApiProvider;
  private final Provider<GcmService> gcmServiceProvider;

  public RadarApiClient_MembersInjector(Provider<RadarApi> radarApiProvider,
      Provider<GcmService> gcmServiceProvider) {  
    assert radarApiProvider != null;
    this.radarApiProvider = radarApiProvider;
    assert gcmServiceProvider != null;
    this.gcmServiceProvider = gcmServiceProvider;
  }

  @Override
  public void injectMembers(RadarApiClient instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.radarApi = radarApiProvider.get();  
    instance.gcmService = gcmServiceProvider.get();  
  }

  public static MembersInjector<RadarApiClient> create(Provider<RadarApi> radarApiProvider,
      Provider<GcmService> gcmServiceProvider) {  
    return new RadarApiClient_MembersInjector(radarApiProvider, gcmServiceProvider);
  }
}
