/*
 * Populates the eleven injectable fields of a LegalActivity: the ten also set by
 * CowBaseActivity_MembersInjector, plus api from a StaticFilesApi provider. Providers come in once
 * through the constructor or create and are stored. Each injectMembers call resolves eight of them
 * with get and passes the other three unchanged to ProviderHelper.lazy. The injector keeps no
 * reference to any activity between calls.
 */
package com.prironia.activity;

import a.MembersInjector;

import c.a.Provider;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.cow.lifecycle.activity.CowPresenter;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;

public final class LegalActivity_MembersInjector implements MembersInjector<LegalActivity> {
  private final Provider<LocationProvider> locationProvider;
  private final Provider<CloudMessagingProviderImpl> cloudMessagingProvider;
  private final Provider<ServerRadarManager> serverRadarManagerProvider;
  private final Provider<CowModel> cowModelProvider;
  private final Provider<AccountController> accountControllerProvider;
  private final Provider<VehicleLoadingStateProvider> loadingStateProvider;
  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;
  private final Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider;
  private final Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider;
  private final Provider<CowPresenter> cowPresenterProvider;
  /**
   * Supplies the api field, the one field here that the cow base injector does not set.
   */
  private final Provider<StaticFilesApi> apiProvider;

  /**
   * Every parameter has a distinct type argument, so the compiler catches arguments given out of
   * order.
   */
  public LegalActivity_MembersInjector(Provider<LocationProvider> locationProvider, Provider<CloudMessagingProviderImpl> cloudMessagingProvider, Provider<ServerRadarManager> serverRadarManagerProvider, Provider<CowModel> cowModelProvider, Provider<AccountController> accountControllerProvider, Provider<VehicleLoadingStateProvider> loadingStateProvider, Provider<AuthenticatedApiClient> authenticatedApiClientProvider, Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider, Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider, Provider<CowPresenter> cowPresenterProvider, Provider<StaticFilesApi> apiProvider) {  
    // These assertions guard against null only when enabled at runtime. If they are disabled, a
    // null provider is stored and the error shows up later, at get time for the eight resolved
    // fields.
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
    assert reservationNotificationHandlerLazyProvider != null;
    this.reservationNotificationHandlerLazyProvider = reservationNotificationHandlerLazyProvider;
    assert cowPresenterProvider != null;
    this.cowPresenterProvider = cowPresenterProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  /**
   * Equivalent to calling the constructor directly; it does no validation beyond the constructor's
   * assertions.
   */
  public static MembersInjector<LegalActivity> create(Provider<LocationProvider> locationProvider, Provider<CloudMessagingProviderImpl> cloudMessagingProvider, Provider<ServerRadarManager> serverRadarManagerProvider, Provider<CowModel> cowModelProvider, Provider<AccountController> accountControllerProvider, Provider<VehicleLoadingStateProvider> loadingStateProvider, Provider<AuthenticatedApiClient> authenticatedApiClientProvider, Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider, Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider, Provider<CowPresenter> cowPresenterProvider, Provider<StaticFilesApi> apiProvider) {  
      return new LegalActivity_MembersInjector(locationProvider, cloudMessagingProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, reservationNotificationHandlerLazyProvider, cowPresenterProvider, apiProvider);
  }

  @Override
  public void injectMembers(LegalActivity instance) {
    // Fails fast with a descriptive message before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows field declaration order. An exception from any get stops injection at
    // that point, so earlier fields are set and later ones keep their prior values.
    instance.locationProvider = locationProvider.get();
    instance.cloudMessagingProvider = cloudMessagingProvider.get();
    instance.serverRadarManager = serverRadarManagerProvider.get();
    instance.cowModel = cowModelProvider.get();
    instance.accountController = accountControllerProvider.get();
    instance.loadingStateProvider = loadingStateProvider.get();
    // Here the provider object itself goes to ProviderHelper.lazy, so get is not invoked on it
    // during this method.
    instance.authenticatedApiClient = a.a.ProviderHelper.lazy(authenticatedApiClientProvider);
    instance.revalidationEncodingManager = a.a.ProviderHelper.lazy(revalidationEncodingManagerProvider);
    instance.reservationNotificationHandlerLazy = a.a.ProviderHelper.lazy(reservationNotificationHandlerLazyProvider);
    instance.cowPresenter = cowPresenterProvider.get();
    // api is resolved last, so a failure in any earlier provider leaves it unset.
    instance.api = apiProvider.get();
  }
}
