/*
 * Injects the dependencies of an already constructed CreditsActivity. The constructor and create
 * store thirteen providers. injectMembers first hands the first nine of them to static helpers of
 * BaseActivity_MembersInjector. It then assigns the four presenter fields declared on
 * CreditsActivity by calling get on their providers. Calling injectMembers again on the same
 * instance repeats every step and overwrites the four presenter fields with whatever their
 * providers return at that time.
 */
package com.prironia.credits;

import a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.activity.BaseActivity_MembersInjector;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;

public final class CreditsActivity_MembersInjector implements b_2<CreditsActivity> {
  private final a_2<LocationProvider> locationProvider;

  private final a_2<CloudMessagingProviderImpl> cloudMessagingProvider;

  private final a_2<ServerRadarManager> serverRadarManagerProvider;

  private final a_2<CowModel> cowModelProvider;

  private final a_2<AccountController> accountControllerProvider;

  private final a_2<VehicleLoadingStateProvider> loadingStateProvider;

  private final a_2<AuthenticatedApiClient> authenticatedApiClientProvider;

  private final a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider;

  private final a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider;

  private final a_2<CreditOverviewPresenter> creditOverviewPresenterProvider;

  private final a_2<CreditPackagesPresenter> creditPackagesPresenterProvider;

  private final a_2<ExpirationWarningPresenter> expirationWarningPresenterProvider;

  private final a_2<CreditMenuOptionsPresenter> creditMenuOptionsPresenterProvider;

  /**
   * Parameters must keep the same order as in create. Each of the thirteen has a distinct type
   * argument, so passing providers in the wrong order fails to compile rather than silently
   * swapping dependencies.
   */
  public CreditsActivity_MembersInjector(
      a_2<LocationProvider> locationProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<CowModel> cowModelProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<VehicleLoadingStateProvider> loadingStateProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      a_2<CreditOverviewPresenter> creditOverviewPresenterProvider,
      a_2<CreditPackagesPresenter> creditPackagesPresenterProvider,
      a_2<ExpirationWarningPresenter> expirationWarningPresenterProvider,
      a_2<CreditMenuOptionsPresenter> creditMenuOptionsPresenterProvider) {  
    // Each check runs only with assertions enabled. Without them a null provider is stored as is.
    // For the four presenter providers, injectMembers then throws a NullPointerException at the
    // matching get call.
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
    assert creditOverviewPresenterProvider != null;
    this.creditOverviewPresenterProvider = creditOverviewPresenterProvider;
    assert creditPackagesPresenterProvider != null;
    this.creditPackagesPresenterProvider = creditPackagesPresenterProvider;
    assert expirationWarningPresenterProvider != null;
    this.expirationWarningPresenterProvider = expirationWarningPresenterProvider;
    assert creditMenuOptionsPresenterProvider != null;
    this.creditMenuOptionsPresenterProvider = creditMenuOptionsPresenterProvider;
  }

  /**
   * Static entry point that only forwards all thirteen providers, unchanged and in the same order,
   * to the constructor.
   */
  public static b_2<CreditsActivity> create(
      a_2<LocationProvider> locationProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<CowModel> cowModelProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<VehicleLoadingStateProvider> loadingStateProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      a_2<CreditOverviewPresenter> creditOverviewPresenterProvider,
      a_2<CreditPackagesPresenter> creditPackagesPresenterProvider,
      a_2<ExpirationWarningPresenter> expirationWarningPresenterProvider,
      a_2<CreditMenuOptionsPresenter> creditMenuOptionsPresenterProvider) {  
    return new CreditsActivity_MembersInjector(
        locationProvider,
        cloudMessagingProvider,
        serverRadarManagerProvider,
        cowModelProvider,
        accountControllerProvider,
        loadingStateProvider,
        authenticatedApiClientProvider,
        revalidationEncodingManagerProvider,
        reservationNotificationHandlerLazyProvider,
        creditOverviewPresenterProvider,
        creditPackagesPresenterProvider,
        expirationWarningPresenterProvider,
        creditMenuOptionsPresenterProvider);
  }

  @Override
  public void injectMembers(CreditsActivity instance) {  
    // Unlike the constructor checks, this null check runs whatever the assertion setting. It fails
    // before any member has been set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before the activity's own fields. Each helper receives the
    // provider object itself rather than a resolved value, so BaseActivity_MembersInjector decides
    // when and how often to call it.
    BaseActivity_MembersInjector.injectLocationProvider(instance, locationProvider);
    BaseActivity_MembersInjector.injectCloudMessagingProvider(
        instance, cloudMessagingProvider);
    BaseActivity_MembersInjector.injectServerRadarManager(
        instance, serverRadarManagerProvider);
    BaseActivity_MembersInjector.injectCowModel(instance, cowModelProvider);
    BaseActivity_MembersInjector.injectAccountController(
        instance, accountControllerProvider);
    BaseActivity_MembersInjector.injectLoadingStateProvider(
        instance, loadingStateProvider);
    BaseActivity_MembersInjector.injectAuthenticatedApiClient(
        instance, authenticatedApiClientProvider);
    BaseActivity_MembersInjector.injectRevalidationEncodingManager(
        instance, revalidationEncodingManagerProvider);
    BaseActivity_MembersInjector.injectReservationNotificationHandlerLazy(
        instance, reservationNotificationHandlerLazyProvider);
    // The presenter fields are assigned directly from this class. CreditsActivity must therefore
    // declare them neither private nor final. Each is resolved with exactly one get call per
    // injection, in the order overview, packages, expiration warning, menu options.
    instance.creditOverviewPresenter = creditOverviewPresenterProvider.get();
    instance.creditPackagesPresenter = creditPackagesPresenterProvider.get();
    instance.expirationWarningPresenter = expirationWarningPresenterProvider.get();
    instance.creditMenuOptionsPresenter = creditMenuOptionsPresenterProvider.get();
  }
}
