/*
 * Copies dependencies into a GarraRioActivity. The constructor, or the static create factory that
 * only forwards to it, stores one a_2 object per dependency, and injectMembers later reads them to
 * fill the activity. Fields declared by the base activity types are set first, through the static
 * helpers of BaseActivity_MembersInjector and CowBaseActivity_MembersInjector. The activity's own
 * fields are set after that, mostly from each object's get(). The reservation handler and cow
 * model sources are each used twice, once by a base helper and once by a direct assignment.
 */
package com.prironia.trip;

import a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.activity.BaseActivity_MembersInjector;
import com.prironia.activity.CowBaseActivity_MembersInjector;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.activity.CowPresenter;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.provider.AccountNotificationsProvider;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.view.Car2goTutorialController;

/**
 * Fills GarraRioActivity's fields from one provider per dependency.
 */
public final class GarraRioActivity_MembersInjector implements b_2<GarraRioActivity> {
  /**
   * The fields are set once in the constructor and never replaced. Every injectMembers call reads
   * them again, so each injected activity gets values from the same sources.
   */
  private final a_2<LocationProvider> locationProvider;

  private final a_2<CloudMessagingProviderImpl> cloudMessagingProvider;

  private final a_2<ServerRadarManager> serverRadarManagerProvider;

  /**
   * Used twice per injection: BaseActivity_MembersInjector.injectCowModel receives the object
   * itself, and injectMembers also calls get() on it for instance.cowModel.
   */
  private final a_2<CowModel> cowModelProvider;

  private final a_2<AccountController> accountControllerProvider;

  private final a_2<VehicleLoadingStateProvider> loadingStateProvider;

  private final a_2<AuthenticatedApiClient> authenticatedApiClientProvider;

  private final a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider;

  /**
   * One source feeds two targets: the base class through injectReservationNotificationHandlerLazy,
   * and the activity's own reservationNotificationHandler through a.a.a_2.b.
   */
  private final a_2<ReservationNotificationHandler>
      reservationNotificationHandlerAndReservationNotificationHandlerLazyProvider;

  private final a_2<CowPresenter> cowPresenterProvider;

  private final a_2<CowClient> cowClientProvider;

  private final a_2<Car2goTutorialController> c2gTutorialControllerProvider;

  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  private final a_2<AccountNotificationsProvider> accountNotificationsProvider;

  /**
   * Each argument is checked with assert. Java assertions run only when enabled, so with them off
   * a null is stored here and fails only later, with a NullPointerException in injectMembers.
   */
  public GarraRioActivity_MembersInjector(
      a_2<LocationProvider> locationProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<CowModel> cowModelProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<VehicleLoadingStateProvider> loadingStateProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      a_2<ReservationNotificationHandler>
          reservationNotificationHandlerAndReservationNotificationHandlerLazyProvider,
      a_2<CowPresenter> cowPresenterProvider,
      a_2<CowClient> cowClientProvider,
      a_2<Car2goTutorialController> c2gTutorialControllerProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<AccountNotificationsProvider> accountNotificationsProvider) {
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
    assert reservationNotificationHandlerAndReservationNotificationHandlerLazyProvider != null;
    this.reservationNotificationHandlerAndReservationNotificationHandlerLazyProvider =
        reservationNotificationHandlerAndReservationNotificationHandlerLazyProvider;
    assert cowPresenterProvider != null;
    this.cowPresenterProvider = cowPresenterProvider;
    assert cowClientProvider != null;
    this.cowClientProvider = cowClientProvider;
    assert c2gTutorialControllerProvider != null;
    this.c2gTutorialControllerProvider = c2gTutorialControllerProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert accountNotificationsProvider != null;
    this.accountNotificationsProvider = accountNotificationsProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It returns the b_2 interface
   * type, so callers do not depend on this concrete class.
   */
  public static b_2<GarraRioActivity> create(
      a_2<LocationProvider> locationProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<CowModel> cowModelProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<VehicleLoadingStateProvider> loadingStateProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      a_2<ReservationNotificationHandler>
          reservationNotificationHandlerAndReservationNotificationHandlerLazyProvider,
      a_2<CowPresenter> cowPresenterProvider,
      a_2<CowClient> cowClientProvider,
      a_2<Car2goTutorialController> c2gTutorialControllerProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<AccountNotificationsProvider> accountNotificationsProvider) {
    return new GarraRioActivity_MembersInjector(
        locationProvider,
        cloudMessagingProvider,
        serverRadarManagerProvider,
        cowModelProvider,
        accountControllerProvider,
        loadingStateProvider,
        authenticatedApiClientProvider,
        revalidationEncodingManagerProvider,
        reservationNotificationHandlerAndReservationNotificationHandlerLazyProvider,
        cowPresenterProvider,
        cowClientProvider,
        c2gTutorialControllerProvider,
        sharedPreferenceWrapperProvider,
        accountNotificationsProvider);
  }

  @Override
  public void injectMembers(GarraRioActivity instance) {
    // A null instance is rejected before any provider is read, so no get() call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class helpers take the a_2 object itself rather than a value, so they decide when to
    // read it.
    BaseActivity_MembersInjector.injectLocationProvider(instance, locationProvider);
    BaseActivity_MembersInjector.injectCloudMessagingProvider(instance, cloudMessagingProvider);
    BaseActivity_MembersInjector.injectServerRadarManager(instance, serverRadarManagerProvider);
    BaseActivity_MembersInjector.injectCowModel(instance, cowModelProvider);
    BaseActivity_MembersInjector.injectAccountController(instance, accountControllerProvider);
    BaseActivity_MembersInjector.injectLoadingStateProvider(instance, loadingStateProvider);
    BaseActivity_MembersInjector.injectAuthenticatedApiClient(
        instance, authenticatedApiClientProvider);
    BaseActivity_MembersInjector.injectRevalidationEncodingManager(
        instance, revalidationEncodingManagerProvider);
    BaseActivity_MembersInjector.injectReservationNotificationHandlerLazy(
        instance, reservationNotificationHandlerAndReservationNotificationHandlerLazyProvider);
    CowBaseActivity_MembersInjector.injectCowPresenter(instance, cowPresenterProvider);
    // Each direct assignment calls get() once per injectMembers call.
    instance.cowClient = cowClientProvider.get();
    instance.c2gTutorialController = c2gTutorialControllerProvider.get();
    instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();
    // This field is not filled with get(); it holds whatever a.a.a_2.b builds from the same object
    // the base helper at injectReservationNotificationHandlerLazy received.
    instance.reservationNotificationHandler =
        a.a.a_2.b(reservationNotificationHandlerAndReservationNotificationHandlerLazyProvider);
    // Second read of cowModelProvider in one injection, after injectCowModel above. Whether both
    // reads yield the same object depends on that provider.
    instance.cowModel = cowModelProvider.get();
    instance.accountNotificationsProvider = accountNotificationsProvider.get();
  }
}
