/*
 * Injects a ShowPinActivity. Eleven Provider references are taken by the constructor or by create,
 * checked with assertions and kept in final fields. When injectMembers is called, it forwards nine
 * of them to BaseActivity_MembersInjector helpers and one to CowBaseActivity_MembersInjector. It
 * then resolves presenterProvider and stores the ShowPinPresenter in the activity's presenter
 * field. The wiring matches the reset-PIN injector field for field except for the presenter type.
 */
package com.prironia.authentication.ui;

import a.MembersInjector;

import c.a.Provider;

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

public final class ShowPinActivity_MembersInjector implements MembersInjector<ShowPinActivity> {
  /**
   * The first nine fields are passed through untouched to the base-activity helpers; this class
   * never calls get() on them.
   */
  private final Provider<LocationProvider> locationProvider;
  private final Provider<CloudMessagingProviderImpl> cloudMessagingProvider;
  private final Provider<ServerRadarManager> serverRadarManagerProvider;
  private final Provider<CowModel> cowModelProvider;
  private final Provider<AccountController> accountControllerProvider;
  private final Provider<VehicleLoadingStateProvider> loadingStateProvider;
  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;
  private final Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider;
  private final Provider<ReservationNotificationHandler>
      reservationNotificationHandlerLazyProvider;
  /**
   * Handed on as-is to the CowBaseActivity helper.
   */
  private final Provider<CowPresenter> cowPresenterProvider;
  /**
   * Supplies ShowPinPresenter instances; resolved once per injectMembers call.
   */
  private final Provider<ShowPinPresenter> presenterProvider;

  public ShowPinActivity_MembersInjector(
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
      Provider<ShowPinPresenter> presenterProvider) {
    // With the JVM's assertions disabled these checks are skipped entirely, so the constructor
    // accepts nulls. A null presenterProvider would then only show up as a NullPointerException
    // when injectMembers calls get().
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns the injector as its MembersInjector interface. Parameters match the constructor
   * position for position, and the distinct generic types make a misordered call a compile error.
   */
  public static MembersInjector<ShowPinActivity> create(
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
      Provider<ShowPinPresenter> presenterProvider) {
    return new ShowPinActivity_MembersInjector(
        locationProvider,
        cloudMessagingProvider,
        serverRadarManagerProvider,
        cowModelProvider,
        accountControllerProvider,
        loadingStateProvider,
        authenticatedApiClientProvider,
        revalidationEncodingManagerProvider,
        reservationNotificationHandlerLazyProvider,
        cowPresenterProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(ShowPinActivity instance) {
    // The null check comes before every helper call, so a null target fails with this message
    // instead of inside the first helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members go first, each helper receiving the Provider itself; the CowBaseActivity
    // step follows, and the subclass's own presenter is assigned last.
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
        instance, reservationNotificationHandlerLazyProvider);
    CowBaseActivity_MembersInjector.injectCowPresenter(instance, cowPresenterProvider);
    // Direct field assignment means ShowPinActivity.presenter cannot be private; each call stores
    // whatever presenterProvider.get() returns at that point.
    instance.presenter = presenterProvider.get();
  }
}
