/*
 * Fills the injectable fields of a ResetPinActivity from eleven Provider objects held since
 * construction. The constructor, or the static create method with the same parameter order, stores
 * each Provider after asserting that it is not null. injectMembers hands nine Providers to static
 * helpers of BaseActivity_MembersInjector and one to CowBaseActivity_MembersInjector. Last, it
 * resolves presenterProvider and writes the result straight into the activity's presenter field.
 * Nothing is resolved in the constructor or in create; presenterProvider.get() is the only
 * resolution here, once per injectMembers call.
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

public final class ResetPinActivity_MembersInjector implements MembersInjector<ResetPinActivity> {
  /**
   * Each Provider field is final and set once in the constructor. The first nine are only
   * forwarded to the base-activity helpers; this class never calls get() on them.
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
   * Forwarded as a Provider to CowBaseActivity_MembersInjector rather than resolved here.
   */
  private final Provider<CowPresenter> cowPresenterProvider;
  /**
   * The only Provider this class calls get() on; its result becomes ResetPinActivity.presenter.
   */
  private final Provider<ResetPinPresenter> presenterProvider;

  public ResetPinActivity_MembersInjector(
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
      Provider<ResetPinPresenter> presenterProvider) {
    // Java assert statements run only when assertions are enabled for the JVM. With them off, a
    // null Provider is stored without complaint, and a null presenterProvider would surface as a
    // NullPointerException inside injectMembers.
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
   * Static entry point that returns the injector typed as MembersInjector; the arguments map
   * one-to-one, in the same order, onto the constructor. Each Provider has a distinct type
   * argument, so passing two of them in swapped positions fails to compile rather than wiring the
   * wrong dependency.
   */
  public static MembersInjector<ResetPinActivity> create(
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
      Provider<ResetPinPresenter> presenterProvider) {
    return new ResetPinActivity_MembersInjector(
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
  public void injectMembers(ResetPinActivity instance) {
    // A null activity is rejected with a NullPointerException carrying a message before any helper
    // is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled first by passing the Provider objects themselves, not resolved
    // values, to the shared helpers. The activity's own presenter field is written only after
    // these calls and the CowBaseActivity step have run.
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
    // presenter is assigned directly rather than through a helper, so the field must be reachable
    // from this package; each injectMembers call obtains one ResetPinPresenter via get().
    instance.presenter = presenterProvider.get();
  }
}
