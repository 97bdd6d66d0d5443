/*
 * Builds AuthenticatedApiClient instances from eight injected providers. The constructor only
 * stores the providers. Each get call asks every provider for its current value and passes the
 * values positionally to the AuthenticatedApiClient constructor, so a new client is created per
 * call. Whether its dependencies are shared between clients depends on the providers themselves.
 */
package com.prironia.communication.api.authenticated;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.auth.lib.AuthRestAdapter;
import com.prironia.communication.api.cache.DriversCache;
import com.prironia.communication.api.cache.LegalEntitiesCache;
import com.prironia.communication.api.cache.NotificationsCache;
import com.prironia.communication.api.cache.WhiteListFeatureCache;
import com.prironia.provider.LocationProvider;

public final class AuthenticatedApiClient_Factory implements b_2<AuthenticatedApiClient> {
  private final a_2<Context> contextProvider;
  private final a_2<AuthenticatedPreconditionsManager> preconditionsManagerProvider;
  private final a_2<AuthRestAdapter> adapterProvider;
  private final a_2<LegalEntitiesCache> legalEntitiesCacheProvider;
  private final a_2<DriversCache> driversCacheProvider;
  private final a_2<NotificationsCache> notificationsCacheProvider;
  private final a_2<WhiteListFeatureCache> whiteListFeatureCacheProvider;
  /**
   * Named locationProvider unlike the other fields, but it supplies LocationProvider instances
   * rather than being one.
   */
  private final a_2<LocationProvider> locationProvider;
  /**
   * The asserts guard against null providers only when assertions are enabled. In normal runs a
   * null provider is stored and surfaces as a NullPointerException on the first get.
   */
  public AuthenticatedApiClient_Factory(a_2<Context> contextProvider, a_2<AuthenticatedPreconditionsManager> preconditionsManagerProvider, a_2<AuthRestAdapter> adapterProvider, a_2<LegalEntitiesCache> legalEntitiesCacheProvider, a_2<DriversCache> driversCacheProvider, a_2<NotificationsCache> notificationsCacheProvider, a_2<WhiteListFeatureCache> whiteListFeatureCacheProvider, a_2<LocationProvider> locationProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preconditionsManagerProvider != null;
    this.preconditionsManagerProvider = preconditionsManagerProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert legalEntitiesCacheProvider != null;
    this.legalEntitiesCacheProvider = legalEntitiesCacheProvider;
    assert driversCacheProvider != null;
    this.driversCacheProvider = driversCacheProvider;
    assert notificationsCacheProvider != null;
    this.notificationsCacheProvider = notificationsCacheProvider;
    assert whiteListFeatureCacheProvider != null;
    this.whiteListFeatureCacheProvider = whiteListFeatureCacheProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  /**
   * The eight values are passed in the exact order of AuthenticatedApiClient's constructor
   * parameters. Adding or reordering a dependency means changing this call, the fields and both
   * factory entry points together.
   */
  @Override public AuthenticatedApiClient get() {  
    return new AuthenticatedApiClient(contextProvider.get(), preconditionsManagerProvider.get(), adapterProvider.get(), legalEntitiesCacheProvider.get(), driversCacheProvider.get(), notificationsCacheProvider.get(), whiteListFeatureCacheProvider.get(), locationProvider.get());
  }

  /**
   * Returns the factory typed as its interface rather than as this class.
   */
  public static b_2<AuthenticatedApiClient> create(a_2<Context> contextProvider, a_2<AuthenticatedPreconditionsManager> preconditionsManagerProvider, a_2<AuthRestAdapter> adapterProvider, a_2<LegalEntitiesCache> legalEntitiesCacheProvider, a_2<DriversCache> driversCacheProvider, a_2<NotificationsCache> notificationsCacheProvider, a_2<WhiteListFeatureCache> whiteListFeatureCacheProvider, a_2<LocationProvider> locationProvider) {  
    return new AuthenticatedApiClient_Factory(contextProvider, preconditionsManagerProvider, adapterProvider, legalEntitiesCacheProvider, driversCacheProvider, notificationsCacheProvider, whiteListFeatureCacheProvider, locationProvider);
  }
}
