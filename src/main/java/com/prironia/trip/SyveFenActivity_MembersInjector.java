/*
 * Fills the dependency fields of a SyveFenActivity that already exists, from twelve a_2 wrappers
 * stored once by the constructor or by create. Nothing is drawn from the wrappers at construction;
 * all reads happen inside injectMembers. That method delegates nine wrappers to
 * BaseActivity_MembersInjector and the presenter wrapper to CowBaseActivity_MembersInjector, then
 * calls get() itself for three fields the activity declares. The cow model wrapper serves both
 * routes, so one injection touches it twice. Because the fields are final and set only at
 * construction, the injector can be reused across activities.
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
import com.prironia.location.UserLocationModel;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;

/**
 * One instance holds only the shared wrappers, never a reference to an activity, so it can fill
 * any number of SyveFenActivity objects.
 */
public final class SyveFenActivity_MembersInjector implements b_2<SyveFenActivity> {
  /**
   * Only handed to the base injector here; injectMembers never calls get() on it directly.
   */
  private final a_2<LocationProvider> locationProvider;

  private final a_2<CloudMessagingProviderImpl> cloudMessagingProvider;

  private final a_2<ServerRadarManager> serverRadarManagerProvider;

  /**
   * Read twice per injection: once through the base injector, and once by a direct get() that
   * fills the activity's cowModel field.
   */
  private final a_2<CowModel> cowModelProvider;

  private final a_2<AccountController> accountControllerProvider;

  private final a_2<VehicleLoadingStateProvider> loadingStateProvider;

  private final a_2<AuthenticatedApiClient> authenticatedApiClientProvider;

  private final a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider;

  private final a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider;

  private final a_2<CowPresenter> cowPresenterProvider;

  /**
   * Used only in injectMembers, where its get() result goes straight into the activity's
   * userLocationModel field.
   */
  private final a_2<UserLocationModel> userLocationModelProvider;

  /**
   * Like userLocationModelProvider, this wrapper is read only by a direct assignment and is never
   * passed to a base injector.
   */
  private final a_2<CowClient> cowClientProvider;

  /**
   * The null checks are asserts, so they run only with assertions enabled; otherwise a null
   * wrapper is kept and surfaces as a failure during injectMembers. Each parameter's type argument
   * is distinct, so a reordered call is a compile error rather than a wrong wiring.
   */
  public SyveFenActivity_MembersInjector(a_2<LocationProvider> locationProvider, a_2<CloudMessagingProviderImpl> cloudMessagingProvider, a_2<ServerRadarManager> serverRadarManagerProvider, a_2<CowModel> cowModelProvider, a_2<AccountController> accountControllerProvider, a_2<VehicleLoadingStateProvider> loadingStateProvider, a_2<AuthenticatedApiClient> authenticatedApiClientProvider, a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider, a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider, a_2<CowPresenter> cowPresenterProvider, a_2<UserLocationModel> userLocationModelProvider, a_2<CowClient> cowClientProvider) {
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
    assert userLocationModelProvider != null;
    this.userLocationModelProvider = userLocationModelProvider;
    assert cowClientProvider != null;
    this.cowClientProvider = cowClientProvider;
  }

  /**
   * Static factory that forwards all twelve wrappers unchanged to the constructor and exposes the
   * result only as b_2<SyveFenActivity>.
   */
  public static b_2<SyveFenActivity> create(a_2<LocationProvider> locationProvider, a_2<CloudMessagingProviderImpl> cloudMessagingProvider, a_2<ServerRadarManager> serverRadarManagerProvider, a_2<CowModel> cowModelProvider, a_2<AccountController> accountControllerProvider, a_2<VehicleLoadingStateProvider> loadingStateProvider, a_2<AuthenticatedApiClient> authenticatedApiClientProvider, a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider, a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider, a_2<CowPresenter> cowPresenterProvider, a_2<UserLocationModel> userLocationModelProvider, a_2<CowClient> cowClientProvider) {  
      return new SyveFenActivity_MembersInjector(locationProvider, cloudMessagingProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, reservationNotificationHandlerLazyProvider, cowPresenterProvider, userLocationModelProvider, cowClientProvider);
  }

  @Override
  public void injectMembers(SyveFenActivity instance) {
    // Explicit check that works even with assertions off, so a null activity fails here before any
    // injection runs and no field is left half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the wrapper, not a value, so whether and when get() is called here is decided by the
    // base injector.
    BaseActivity_MembersInjector.injectLocationProvider(instance, locationProvider);
    BaseActivity_MembersInjector.injectCloudMessagingProvider(instance, cloudMessagingProvider);
    BaseActivity_MembersInjector.injectServerRadarManager(instance, serverRadarManagerProvider);
    BaseActivity_MembersInjector.injectCowModel(instance, cowModelProvider);
    BaseActivity_MembersInjector.injectAccountController(instance, accountControllerProvider);
    BaseActivity_MembersInjector.injectLoadingStateProvider(instance, loadingStateProvider);
    BaseActivity_MembersInjector.injectAuthenticatedApiClient(instance, authenticatedApiClientProvider);
    BaseActivity_MembersInjector.injectRevalidationEncodingManager(instance, revalidationEncodingManagerProvider);
    BaseActivity_MembersInjector.injectReservationNotificationHandlerLazy(instance, reservationNotificationHandlerLazyProvider);
    // Runs after all nine base-class calls, and before the direct assignments below.
    CowBaseActivity_MembersInjector.injectCowPresenter(instance, cowPresenterProvider);
    // The direct assignments come after every delegated injection, so if an earlier step set any
    // of these fields, the values written here replace it.
    instance.userLocationModel = userLocationModelProvider.get();
    instance.cowClient = cowClientProvider.get();
    // cowModelProvider was already handed to the base injector; this calls get() again and stores
    // the result in the activity's cowModel field.
    instance.cowModel = cowModelProvider.get();
  }
}
