/*
 * Fills the injectable fields of a FaqActivity from nine holders passed in at construction. The
 * constructor or the static create factory stores each holder once, and injectMembers reads them
 * on every call. Seven fields are copied from the holder's get() result. The other two, the
 * authenticated API client and the revalidation model, come from the static helper b.a.a_2.b
 * applied to the holder itself. Because holders are kept rather than values, each injection asks
 * every holder again instead of reusing an earlier result.
 */
package com.prironia.activity;

import b.b_2;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.contacts.FaqActivityPresenter;
import com.prironia.cow.CowModel;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.revalidation.RevalidationEncodingModel;

import d.a.a_2;

public final class FaqActivity_MembersInjector implements b_2<FaqActivity> {
  /**
   * Each holder field is final and set once by the constructor; injectMembers shows which activity
   * field it feeds, for example serverRadarManagerProvider feeds serverRadarManager.
   */
  private final a_2<LocationProvider> locationProvider;
  private final a_2<CloudMessagingProviderImpl> cloudMessagingProvider;
  private final a_2<ServerRadarManager> serverRadarManagerProvider;
  private final a_2<CowModel> cowModelProvider;
  private final a_2<AccountController> accountControllerProvider;
  private final a_2<VehicleLoadingStateProvider> loadingStateProvider;
  private final a_2<AuthenticatedApiClient> authenticatedApiClientProvider;
  private final a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider;
  private final a_2<FaqActivityPresenter> presenterProvider;

  public FaqActivity_MembersInjector(a_2<LocationProvider> locationProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<CowModel> cowModelProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<VehicleLoadingStateProvider> loadingStateProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      a_2<FaqActivityPresenter> presenterProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null holder is
    // stored silently and surfaces later as a NullPointerException when injectMembers calls it.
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that forwards all nine holders to the constructor in the same order and returns
   * the result typed as b_2 of FaqActivity, so callers need not name this class.
   */
  public static b_2<FaqActivity> create(a_2<LocationProvider> locationProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<CowModel> cowModelProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<VehicleLoadingStateProvider> loadingStateProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      a_2<FaqActivityPresenter> presenterProvider) {  
    return new FaqActivity_MembersInjector(locationProvider, cloudMessagingProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FaqActivity instance) {  
    // A null target is rejected before any holder is read, so a failed injection makes no holder
    // calls at all.
    if (instance == null) {    
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // Assignments run in field order with one holder call each; a holder that throws leaves the
    // earlier fields set and the later ones untouched.
    instance.locationProvider = locationProvider.get();  
    instance.cloudMessagingProvider = cloudMessagingProvider.get();  
    instance.serverRadarManager = serverRadarManagerProvider.get();  
    instance.cowModel = cowModelProvider.get();  
    instance.accountController = accountControllerProvider.get();  
    instance.loadingStateProvider = loadingStateProvider.get();  
    // These two fields are not read through get(): the holder itself is passed to b.a.a_2.b and
    // whatever that returns is stored.
    instance.authenticatedApiClient = b.a.a_2.b(authenticatedApiClientProvider);  
    instance.revalidationEncodingManager = b.a.a_2.b(revalidationEncodingManagerProvider);  
    instance.presenter = presenterProvider.get();
  }
}
