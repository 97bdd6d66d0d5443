/*
 * Fills the api field of a GeoCodeApiClient from a Provider of GeoCodeApi; create wraps a given
 * provider, and injectMembers must get a non-null client.
 */
package com.prironia.communication.api.geocode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeoCodeApiClient_MembersInjector implements MembersInjector<GeoCodeApiClient> {
  private final Provider<GeoCodeApi> apiProvider;

  public GeoCodeApiClient_MembersInjector(Provider<GeoCodeApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(GeoCodeApiClient instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call, so whether clients share one GeoCodeApi depends on that
    // provider.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<GeoCodeApiClient> create(Provider<GeoCodeApi> apiProvider) {
    return new GeoCodeApiClient_MembersInjector(apiProvider);
  }
}
