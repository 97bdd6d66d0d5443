/*
 * Supplies a TripsActivity with its dependencies from twelve providers handed in at construction.
 * The static create method and the constructor only store those providers, and nothing is resolved
 * until injectMembers runs. That method fills the shared base-activity members first, then the
 * CowPresenter member, and last the three fields declared on TripsActivity itself. The same
 * AccountController provider feeds both the base-activity member and the activity's own
 * accountController field.
 */
package com.prironia.payment;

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

/**
 * Instances hold no state beyond the providers, so one injector can be reused for any number of
 * TripsActivity objects.
 */
public final class TripsActivity_MembersInjector implements MembersInjector<TripsActivity> {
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
  private final Provider<PaymentsProvider> paymentsProvider;
  private final Provider<OpenPaymentsModel> openPaymentsModelProvider;

  /**
   * Parameter order must match the order used by create and by callers, because all twelve
   * parameters are Provider types and a swapped pair would still compile.
   */
  public TripsActivity_MembersInjector(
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
      Provider<PaymentsProvider> paymentsProvider,
      Provider<OpenPaymentsModel> openPaymentsModelProvider) {
    // These checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside injectMembers.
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
    assert paymentsProvider != null;
    this.paymentsProvider = paymentsProvider;
    assert openPaymentsModelProvider != null;
    this.openPaymentsModelProvider = openPaymentsModelProvider;
  }

  /**
   * Static entry point that just forwards the twelve providers, in the same order, to the
   * constructor.
   */
  public static MembersInjector<TripsActivity> create(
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
      Provider<PaymentsProvider> paymentsProvider,
      Provider<OpenPaymentsModel> openPaymentsModelProvider) {
    return new TripsActivity_MembersInjector(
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
        paymentsProvider, 
        openPaymentsModelProvider);
  }

  @Override
  public void injectMembers(TripsActivity instance) {
    // Rejected explicitly so that a null activity fails here with a clear message instead of
    // inside one of the helper calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-activity helpers receive the Provider objects themselves rather than resolved
    // values, so when each provider is resolved is up to those helpers.
    BaseActivity_MembersInjector.injectLocationProvider(instance, locationProvider);
    BaseActivity_MembersInjector.injectCloudMessagingProvider(instance, cloudMessagingProvider);
    BaseActivity_MembersInjector.injectServerRadarManager(instance, serverRadarManagerProvider);
    BaseActivity_MembersInjector.injectCowModel(instance, cowModelProvider);
    BaseActivity_MembersInjector.injectAccountController(instance, accountControllerProvider);
    BaseActivity_MembersInjector.injectLoadingStateProvider(instance, loadingStateProvider);
    BaseActivity_MembersInjector.injectAuthenticatedApiClient(instance, authenticatedApiClientProvider);
    BaseActivity_MembersInjector.injectRevalidationEncodingManager(instance, revalidationEncodingManagerProvider);
    // The provider for the reservation notification handler is passed through unresolved, like the
    // others in this group.
    BaseActivity_MembersInjector.injectReservationNotificationHandlerLazy(
        instance,
        reservationNotificationHandlerLazyProvider);
    // Runs after the base-activity members and before the activity's own fields, following the
    // class hierarchy from the top down.
    CowBaseActivity_MembersInjector.injectCowPresenter(instance, cowPresenterProvider);
    // The activity's own fields are filled by calling get() on each provider once per injection,
    // so they hold resolved objects rather than providers.
    instance.paymentsProvider = paymentsProvider.get();
    instance.openPaymentsModel = openPaymentsModelProvider.get();
    // accountControllerProvider is read a second time here, apart from the base-activity helper at
    // the top, to fill the field declared on TripsActivity.
    instance.accountController = accountControllerProvider.get();
  }
}
