/*
 * Fills the dependency fields of a DamagesActivity that already exists, using eleven a_2 wrappers
 * captured once at construction. create and the constructor only store the wrappers, and no value
 * is drawn from any of them until injectMembers runs. injectMembers first hands nine shared
 * wrappers to BaseActivity_MembersInjector and the presenter wrapper to
 * CowBaseActivity_MembersInjector, then calls get() itself for the fields the activity exposes
 * directly. The fields are final and hold no per-activity state, so one injector can serve many
 * activities.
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
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;

/**
 * The wrappers are fixed in the constructor, so every activity this injector fills draws from the
 * same sources.
 */
public final class DamagesActivity_MembersInjector implements b_2<DamagesActivity> {
  /**
   * Used twice in injectMembers: passed whole to the base injector, and read with get() for the
   * activity's own field.
   */
  private final a_2<LocationProvider> locationProvider;

  private final a_2<CloudMessagingProviderImpl> cloudMessagingProvider;

  private final a_2<ServerRadarManager> serverRadarManagerProvider;

  private final a_2<CowModel> cowModelProvider;

  private final a_2<AccountController> accountControllerProvider;

  private final a_2<VehicleLoadingStateProvider> loadingStateProvider;

  private final a_2<AuthenticatedApiClient> authenticatedApiClientProvider;

  private final a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider;

  private final a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider;

  private final a_2<CowPresenter> cowPresenterProvider;

  /**
   * No base injector receives this wrapper; it is read only by the direct assignment at the end of
   * injectMembers.
   */
  private final a_2<CowClient> cowClientProvider;

  /**
   * Each assert runs only when the JVM has assertions enabled; without them a null wrapper is
   * stored silently and fails later, when injectMembers uses it. Every parameter has a different
   * type argument, so passing two of them in the wrong order does not compile.
   */
  public DamagesActivity_MembersInjector(a_2<LocationProvider> locationProvider, a_2<CloudMessagingProviderImpl> cloudMessagingProvider, a_2<ServerRadarManager> serverRadarManagerProvider, a_2<CowModel> cowModelProvider, a_2<AccountController> accountControllerProvider, a_2<VehicleLoadingStateProvider> loadingStateProvider, a_2<AuthenticatedApiClient> authenticatedApiClientProvider, a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider, a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider, a_2<CowPresenter> cowPresenterProvider, a_2<CowClient> cowClientProvider) {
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
    assert cowClientProvider != null;
    this.cowClientProvider = cowClientProvider;
  }

  /**
   * Static factory taking the same parameters in the same order as the constructor, returned as
   * b_2<DamagesActivity> so callers depend only on that interface.
   */
  public static b_2<DamagesActivity> create(a_2<LocationProvider> locationProvider, a_2<CloudMessagingProviderImpl> cloudMessagingProvider, a_2<ServerRadarManager> serverRadarManagerProvider, a_2<CowModel> cowModelProvider, a_2<AccountController> accountControllerProvider, a_2<VehicleLoadingStateProvider> loadingStateProvider, a_2<AuthenticatedApiClient> authenticatedApiClientProvider, a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider, a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider, a_2<CowPresenter> cowPresenterProvider, a_2<CowClient> cowClientProvider) {  
      return new DamagesActivity_MembersInjector(locationProvider, cloudMessagingProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, reservationNotificationHandlerLazyProvider, cowPresenterProvider, cowClientProvider);
  }

  @Override
  public void injectMembers(DamagesActivity instance) {
    // Checked explicitly rather than by assert, so a null activity is rejected even with
    // assertions off, and before any field has been written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector receives the wrapper itself rather than a value, so when and whether get()
    // is called is left to that injector.
    BaseActivity_MembersInjector.injectLocationProvider(instance, locationProvider);
    BaseActivity_MembersInjector.injectCloudMessagingProvider(instance, cloudMessagingProvider);
    BaseActivity_MembersInjector.injectServerRadarManager(instance, serverRadarManagerProvider);
    BaseActivity_MembersInjector.injectCowModel(instance, cowModelProvider);
    BaseActivity_MembersInjector.injectAccountController(instance, accountControllerProvider);
    BaseActivity_MembersInjector.injectLoadingStateProvider(instance, loadingStateProvider);
    BaseActivity_MembersInjector.injectAuthenticatedApiClient(instance, authenticatedApiClientProvider);
    BaseActivity_MembersInjector.injectRevalidationEncodingManager(instance, revalidationEncodingManagerProvider);
    BaseActivity_MembersInjector.injectReservationNotificationHandlerLazy(instance, reservationNotificationHandlerLazyProvider);
    // The presenter wrapper goes to a separate injector, after all nine base-class calls have run.
    CowBaseActivity_MembersInjector.injectCowPresenter(instance, cowPresenterProvider);
    // Direct assignments run last, so if an earlier injector wrote the same field, the values set
    // here are the ones left.
    instance.cowClient = cowClientProvider.get();
    // This wrapper was already passed to the base injector above; here get() is called again and
    // the result is stored in the activity's own field.
    instance.locationProvider = locationProvider.get();
  }
}
