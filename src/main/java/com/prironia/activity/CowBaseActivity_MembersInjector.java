/*
 * Sets the ten injectable fields of a CowBaseActivity from providers supplied once to the
 * constructor or create. injectMembers resolves seven fields with get. It passes the authenticated
 * API client, revalidation encoding model and reservation notification handler providers to
 * ProviderHelper.lazy instead. The separate static injectCowPresenter sets only the presenter
 * field from a provider given by the caller. The stored providers are used only in injectMembers,
 * so constructing the injector resolves nothing.
 */
package com.prironia.activity;

import a.MembersInjector;

import c.a.Provider;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.cow.lifecycle.activity.CowPresenter;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;

public final class CowBaseActivity_MembersInjector implements MembersInjector<CowBaseActivity> {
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
   * Parameter type arguments are all distinct, so arguments passed in the wrong order are rejected
   * by the compiler.
   */
  public CowBaseActivity_MembersInjector(Provider<LocationProvider> locationProvider, Provider<CloudMessagingProviderImpl> cloudMessagingProvider, Provider<ServerRadarManager> serverRadarManagerProvider, Provider<CowModel> cowModelProvider, Provider<AccountController> accountControllerProvider, Provider<VehicleLoadingStateProvider> loadingStateProvider, Provider<AuthenticatedApiClient> authenticatedApiClientProvider, Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider, Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider, Provider<CowPresenter> cowPresenterProvider) {  
    // Asserts are checked only when assertions are enabled. Without them a null provider is kept,
    // and for fields filled with get it fails with a NullPointerException during injectMembers.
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
  }

  /**
   * Forwards its arguments unchanged to the constructor and returns a new injector each call.
   */
  public static MembersInjector<CowBaseActivity> create(Provider<LocationProvider> locationProvider, Provider<CloudMessagingProviderImpl> cloudMessagingProvider, Provider<ServerRadarManager> serverRadarManagerProvider, Provider<CowModel> cowModelProvider, Provider<AccountController> accountControllerProvider, Provider<VehicleLoadingStateProvider> loadingStateProvider, Provider<AuthenticatedApiClient> authenticatedApiClientProvider, Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider, Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider, Provider<CowPresenter> cowPresenterProvider) {  
      return new CowBaseActivity_MembersInjector(locationProvider, cloudMessagingProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, reservationNotificationHandlerLazyProvider, cowPresenterProvider);
  }

  @Override
  public void injectMembers(CowBaseActivity instance) {
    // A null activity fails here, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields fill in declaration order, so an exception from one get leaves the earlier fields
    // assigned and the later ones untouched.
    instance.locationProvider = locationProvider.get();
    instance.cloudMessagingProvider = cloudMessagingProvider.get();
    instance.serverRadarManager = serverRadarManagerProvider.get();
    instance.cowModel = cowModelProvider.get();
    instance.accountController = accountControllerProvider.get();
    instance.loadingStateProvider = loadingStateProvider.get();
    // These three fields receive ProviderHelper.lazy of the provider, so get is not called on
    // these providers in this method.
    instance.authenticatedApiClient = a.a.ProviderHelper.lazy(authenticatedApiClientProvider);
    instance.revalidationEncodingManager = a.a.ProviderHelper.lazy(revalidationEncodingManagerProvider);
    instance.reservationNotificationHandlerLazy = a.a.ProviderHelper.lazy(reservationNotificationHandlerLazyProvider);
    instance.cowPresenter = cowPresenterProvider.get();
  }

  /**
   * Sets only cowPresenter, from a fresh get on the given provider, and leaves every other field
   * as it is. There is no null check on instance. Java evaluates get before checking the target,
   * so a null activity throws a NullPointerException after the provider has already been asked for
   * a value.
   */
  public static void injectCowPresenter(CowBaseActivity instance, Provider<CowPresenter> cowPresenterProvider) {
    instance.cowPresenter = cowPresenterProvider.get();
  }
}
