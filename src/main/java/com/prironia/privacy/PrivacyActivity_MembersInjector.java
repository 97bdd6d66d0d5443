/*
 * Fills the injectable members of a PrivacyActivity from eleven providers that are supplied once,
 * at construction. injectMembers is then called for each activity instance. It passes the first
 * nine providers to BaseActivity_MembersInjector and the CowPresenter provider to
 * CowBaseActivity_MembersInjector, and last it resolves the PrivacyPresenter provider into the
 * activity's presenter field. The injector keeps no per-activity state, so one instance can serve
 * many activities. The helper calls run before presenter is assigned, so if a provider fails, the
 * presenter stays unset.
 */
package com.prironia.privacy;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.prironia.account.AccountController;
import com.prironia.activity.BaseActivity_MembersInjector;
import com.prironia.activity.CowBaseActivity_MembersInjector;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.cow.lifecycle.activity.CowPresenter;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;

/**
 * Holds one Provider per dependency. The fields are final and set only in the constructor, so an
 * injector does not change after creation.
 */
public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
  private final Provider<LocationProvider> locationProvider;
  private final Provider<CloudMessagingProviderImpl> cloudMessagingProvider;
  private final Provider<ServerRadarManager> serverRadarManagerProvider;
  private final Provider<CowModel> cowModelProvider;
  private final Provider<AccountController> accountControllerProvider;
  private final Provider<VehicleLoadingStateProvider> loadingStateProvider;
  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;
  private final Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider;
  /**
   * Passed on unchanged to injectReservationNotificationHandlerLazy, like the other base-type
   * providers.
   */
  private final Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider;
  private final Provider<CowPresenter> cowPresenterProvider;
  /**
   * The only provider this class resolves itself: injectMembers calls get() on it once for each
   * injected activity.
   */
  private final Provider<PrivacyPresenter> privacyPresenterProvider;

  /**
   * Stores each provider without calling it, so no dependency is built until injectMembers runs.
   */
  public PrivacyActivity_MembersInjector(
      Provider<LocationProvider> locationProvider,
      Provider<CloudMessagingProviderImpl> cloudMessagingProvider,
      Provider<ServerRadarManager> serverRadarManagerProvider,
      Provider<CowModel> cowModelProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<VehicleLoadingStateProvider> loadingStateProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      Provider<CowPresenter> cowPresenterProvider,
      Provider<PrivacyPresenter> privacyPresenterProvider) {
    // Java assertions run only when they are enabled on the VM. Without them, a null provider is
    // stored as is and fails only when it is used.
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
    assert privacyPresenterProvider != null;
    this.privacyPresenterProvider = privacyPresenterProvider;
  }

  /**
   * Static entry point with the same effect as the constructor. It returns the MembersInjector
   * interface, so callers can hold the injector without naming this class.
   */
  public static MembersInjector<PrivacyActivity> create(
      Provider<LocationProvider> locationProvider,
      Provider<CloudMessagingProviderImpl> cloudMessagingProvider,
      Provider<ServerRadarManager> serverRadarManagerProvider,
      Provider<CowModel> cowModelProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<VehicleLoadingStateProvider> loadingStateProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      Provider<CowPresenter> cowPresenterProvider,
      Provider<PrivacyPresenter> privacyPresenterProvider) {  
      return new PrivacyActivity_MembersInjector(
          locationProvider, cloudMessagingProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, reservationNotificationHandlerLazyProvider, cowPresenterProvider, privacyPresenterProvider);
  }

  @Override
  public void injectMembers(PrivacyActivity instance) {
    // A null activity is rejected before any provider is touched, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers receive the providers themselves rather than resolved values. Whether and when
    // get() is called is up to those helpers.
    BaseActivity_MembersInjector.injectLocationProvider(instance, locationProvider);
    BaseActivity_MembersInjector.injectCloudMessagingProvider(instance, cloudMessagingProvider);
    BaseActivity_MembersInjector.injectServerRadarManager(instance, serverRadarManagerProvider);
    BaseActivity_MembersInjector.injectCowModel(instance, cowModelProvider);
    BaseActivity_MembersInjector.injectAccountController(instance, accountControllerProvider);
    BaseActivity_MembersInjector.injectLoadingStateProvider(instance, loadingStateProvider);
    BaseActivity_MembersInjector.injectAuthenticatedApiClient(instance, authenticatedApiClientProvider);
    BaseActivity_MembersInjector.injectRevalidationEncodingManager(instance, revalidationEncodingManagerProvider);
    BaseActivity_MembersInjector.injectReservationNotificationHandlerLazy(instance, reservationNotificationHandlerLazyProvider);
    CowBaseActivity_MembersInjector.injectCowPresenter(instance, cowPresenterProvider);
    // Resolves the presenter right away. With an unscoped provider, each injected activity gets
    // its own PrivacyPresenter. If this provider throws, presenter stays unset even though the
    // base members are already filled.
    instance.presenter = privacyPresenterProvider.get();
  }
}
