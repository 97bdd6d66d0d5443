/*
 * Fills ten fields of a RegionActivity from Providers kept since construction, with create as a
 * plain static factory over the constructor. On injectMembers a null activity is refused, and
 * seven fields take the result of get(). The other three take what a.a.DoubleCheck.lazy builds
 * from the Provider itself, so those three Providers are not asked for a value here. It matches
 * the onboarding injector except that no EnvironmentManager is involved.
 */
package com.prironia.activity;

import a.MembersInjector;

import c.a.Provider;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.location.RegionModel;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;

public final class RegionActivity_MembersInjector implements MembersInjector<RegionActivity> {

  private final Provider<LocationProvider> locationProvider;

  private final Provider<CloudMessagingProviderImpl> cloudMessagingProvider;

  private final Provider<ServerRadarManager> serverRadarManagerProvider;

  private final Provider<CowModel> cowModelProvider;

  private final Provider<AccountController> accountControllerProvider;

  private final Provider<VehicleLoadingStateProvider> loadingStateProvider;

  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;

  private final Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider;

  /**
   * Held as an ordinary Provider; only injectMembers wraps it.
   */
  private final Provider<ReservationNotificationHandler>
      reservationNotificationHandlerLazyProvider;

  private final Provider<RegionModel> regionModelProvider;

  /**
   * Ten Providers of ten different types, so mistakes in argument order show up as compile errors.
   */
  public RegionActivity_MembersInjector(
      Provider<LocationProvider> locationProvider,
      Provider<CloudMessagingProviderImpl> cloudMessagingProvider,
      Provider<ServerRadarManager> serverRadarManagerProvider,
      Provider<CowModel> cowModelProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<VehicleLoadingStateProvider> loadingStateProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      Provider<RegionModel> regionModelProvider) {
    // Null checks happen only when assertions are enabled at runtime; otherwise a null Provider is
    // kept and the fault only shows once injectMembers uses it.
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
    assert regionModelProvider != null;
    this.regionModelProvider = regionModelProvider;
  }

  /**
   * Forwards its ten arguments unchanged to the constructor.
   */
  public static MembersInjector<RegionActivity> create(
      Provider<LocationProvider> locationProvider,
      Provider<CloudMessagingProviderImpl> cloudMessagingProvider,
      Provider<ServerRadarManager> serverRadarManagerProvider,
      Provider<CowModel> cowModelProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<VehicleLoadingStateProvider> loadingStateProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      Provider<RegionModel> regionModelProvider) {
    return new RegionActivity_MembersInjector(
        locationProvider,
        cloudMessagingProvider,
        serverRadarManagerProvider,
        cowModelProvider,
        accountControllerProvider,
        loadingStateProvider,
        authenticatedApiClientProvider,
        revalidationEncodingManagerProvider,
        reservationNotificationHandlerLazyProvider,
        regionModelProvider);
  }

  @Override
  public void injectMembers(RegionActivity instance) {
    // Checked before any Provider is used, so refusing a null activity has no effect on the
    // Providers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs once per injectMembers call, in this order; an exception leaves the earlier
    // fields assigned and the later ones at their previous values.
    instance.locationProvider = locationProvider.get();
    instance.cloudMessagingProvider = cloudMessagingProvider.get();
    instance.serverRadarManager = serverRadarManagerProvider.get();
    instance.cowModel = cowModelProvider.get();
    instance.accountController = accountControllerProvider.get();
    instance.loadingStateProvider = loadingStateProvider.get();
    // These three fields hold DoubleCheck.lazy wrappers around the Providers rather than values.
    instance.authenticatedApiClient = a.a.DoubleCheck.lazy(authenticatedApiClientProvider);
    instance.revalidationEncodingManager = a.a.DoubleCheck.lazy(revalidationEncodingManagerProvider);
    instance.reservationNotificationHandlerLazy =
        a.a.DoubleCheck.lazy(reservationNotificationHandlerLazyProvider);
    // Like the first six fields, the region model comes from a direct get() call.
    instance.regionModel = regionModelProvider.get();
  }
}
