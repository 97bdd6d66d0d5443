/*
 * Fills the injectable fields of a PrivacyActivity from ten holders given at construction. These
 * are the same eight holder types FaqActivity's injector takes, plus holders for the preference
 * wrapper and the static-files API. The constructor or create stores them, and injectMembers
 * copies a value from each into the activity: mostly via get(), and for two fields via b.a.a_2.b
 * applied to the holder. PrivacyActivity.onCreate reads preferences and api right after its
 * injection step, so these two holders decide what that screen stores to and requests from.
 */
package com.prironia.activity;

import b.b_2;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.cow.CowModel;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.revalidation.RevalidationEncodingModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

import d.a.a_2;

public final class PrivacyActivity_MembersInjector implements b_2<PrivacyActivity> {
  private final a_2<LocationProvider> locationProvider;
  private final a_2<CloudMessagingProviderImpl> cloudMessagingProvider;
  private final a_2<ServerRadarManager> serverRadarManagerProvider;
  private final a_2<CowModel> cowModelProvider;
  private final a_2<AccountController> accountControllerProvider;
  private final a_2<VehicleLoadingStateProvider> loadingStateProvider;
  private final a_2<AuthenticatedApiClient> authenticatedApiClientProvider;
  private final a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider;
  /**
   * Feeds the preferences field that holds the DISABLE_ANALYTICS flag; apiProvider below feeds
   * api, through which the privacy page lookups are made.
   */
  private final a_2<SharedPreferenceWrapper> preferencesProvider;
  private final a_2<StaticFilesApi> apiProvider;

  public PrivacyActivity_MembersInjector(a_2<LocationProvider> locationProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<CowModel> cowModelProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<VehicleLoadingStateProvider> loadingStateProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      a_2<SharedPreferenceWrapper> preferencesProvider, a_2<StaticFilesApi> apiProvider) {  
    // As in FaqActivity's injector, these asserts act only with assertions enabled; with them off,
    // a null holder is kept and surfaces as a NullPointerException on the first injectMembers
    // call.
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert cloudMessagingProvider != null;
    this.cloudMessagingProvider = cloudMessagingProvider;
    assert serverRadarManagerProvider != null;
    this.serverRadarManagerProvider = serverRadarManagerProvider;
    assert cowModelProvider != null;
    this.cowModelProvider = cowModelProvider;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert authenticatedApiClientProvider != null;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
    assert revalidationEncodingManagerProvider != null;
    this.revalidationEncodingManagerProvider = revalidationEncodingManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  /**
   * Static factory that passes all ten holders in constructor order and returns the injector typed
   * as b_2 of PrivacyActivity.
   */
  public static b_2<PrivacyActivity> create(a_2<LocationProvider> locationProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<CowModel> cowModelProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<VehicleLoadingStateProvider> loadingStateProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      a_2<SharedPreferenceWrapper> preferencesProvider, a_2<StaticFilesApi> apiProvider) {  
    return new PrivacyActivity_MembersInjector(locationProvider, cloudMessagingProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, preferencesProvider, apiProvider);
  }

  @Override
  public void injectMembers(PrivacyActivity instance) {  
    // Rejects a null target before reading any holder, so no holder is called for a failed
    // injection.
    if (instance == null) {    
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    instance.locationProvider = locationProvider.get();  
    instance.cloudMessagingProvider = cloudMessagingProvider.get();  
    instance.serverRadarManager = serverRadarManagerProvider.get();  
    instance.cowModel = cowModelProvider.get();  
    instance.accountController = accountControllerProvider.get();  
    instance.loadingStateProvider = loadingStateProvider.get();  
    // Stored from b.a.a_2.b applied to the holder itself, not from a get() call.
    instance.authenticatedApiClient = b.a.a_2.b(authenticatedApiClientProvider);  
    instance.revalidationEncodingManager = b.a.a_2.b(revalidationEncodingManagerProvider);  
    // The two screen-specific fields are set last, after the eight fields shared with
    // FaqActivity's injector; a holder that throws earlier in the list leaves both of them null.
    instance.preferences = preferencesProvider.get();  
    instance.api = apiProvider.get();
  }
}
