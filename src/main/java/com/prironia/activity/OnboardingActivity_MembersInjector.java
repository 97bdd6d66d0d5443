/*
 * Fills eleven fields of an OnboardingActivity from Providers that the constructor stores and that
 * create merely forwards to it. injectMembers first rejects a null activity. It then writes eight
 * fields with the value of a get() call and hands the Provider itself to a.a.DoubleCheck.lazy for
 * the other three, so no get() runs for those during injection. No per-activity state is kept, so
 * one injector can fill any number of activities.
 */
package com.prironia.activity;

import a.MembersInjector;

import c.a.Provider;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.location.RegionModel;
import com.prironia.persist.EnvironmentManager;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;

public final class OnboardingActivity_MembersInjector
    implements MembersInjector<OnboardingActivity> {

  private final Provider<LocationProvider> locationProvider;

  private final Provider<CloudMessagingProviderImpl> cloudMessagingProvider;

  private final Provider<ServerRadarManager> serverRadarManagerProvider;

  private final Provider<CowModel> cowModelProvider;

  private final Provider<AccountController> accountControllerProvider;

  private final Provider<VehicleLoadingStateProvider> loadingStateProvider;

  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;

  private final Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider;

  /**
   * Despite the Lazy in its name this is a plain Provider like the rest; the wrapping happens only
   * in injectMembers.
   */
  private final Provider<ReservationNotificationHandler>
      reservationNotificationHandlerLazyProvider;

  /**
   * Unlike the injector for RegionActivity, this one also carries an EnvironmentManager, which is
   * written to the environment field.
   */
  private final Provider<EnvironmentManager> environmentProvider;

  private final Provider<RegionModel> regionModelProvider;

  /**
   * All eleven parameter types differ, so passing two Providers in swapped order fails to compile
   * rather than mixing up fields.
   */
  public OnboardingActivity_MembersInjector(
      Provider<LocationProvider> locationProvider,
      Provider<CloudMessagingProviderImpl> cloudMessagingProvider,
      Provider<ServerRadarManager> serverRadarManagerProvider,
      Provider<CowModel> cowModelProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<VehicleLoadingStateProvider> loadingStateProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      Provider<EnvironmentManager> environmentProvider,
      Provider<RegionModel> regionModelProvider) {
    // These asserts only run with JVM assertions enabled; without them a null Provider is stored
    // and surfaces as a NullPointerException on the first injectMembers call.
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
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
    assert regionModelProvider != null;
    this.regionModelProvider = regionModelProvider;
  }

  /**
   * Static factory with the same parameter list as the constructor; it adds no checks of its own.
   */
  public static MembersInjector<OnboardingActivity> create(
      Provider<LocationProvider> locationProvider,
      Provider<CloudMessagingProviderImpl> cloudMessagingProvider,
      Provider<ServerRadarManager> serverRadarManagerProvider,
      Provider<CowModel> cowModelProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<VehicleLoadingStateProvider> loadingStateProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      Provider<EnvironmentManager> environmentProvider,
      Provider<RegionModel> regionModelProvider) {
    return new OnboardingActivity_MembersInjector(
        locationProvider,
        cloudMessagingProvider,
        serverRadarManagerProvider,
        cowModelProvider,
        accountControllerProvider,
        loadingStateProvider,
        authenticatedApiClientProvider,
        revalidationEncodingManagerProvider,
        reservationNotificationHandlerLazyProvider,
        environmentProvider,
        regionModelProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this order; if a get() throws, the fields above it stay set on the
    // activity and those below stay untouched.
    instance.locationProvider = locationProvider.get();
    instance.cloudMessagingProvider = cloudMessagingProvider.get();
    instance.serverRadarManager = serverRadarManagerProvider.get();
    instance.cowModel = cowModelProvider.get();
    instance.accountController = accountControllerProvider.get();
    instance.loadingStateProvider = loadingStateProvider.get();
    // From here to the handler field, the activity receives what DoubleCheck.lazy builds from the
    // Provider, not a value from get().
    instance.authenticatedApiClient = a.a.DoubleCheck.lazy(authenticatedApiClientProvider);
    instance.revalidationEncodingManager = a.a.DoubleCheck.lazy(revalidationEncodingManagerProvider);
    instance.reservationNotificationHandlerLazy =
        a.a.DoubleCheck.lazy(reservationNotificationHandlerLazyProvider);
    // The last two fields go back to plain get() calls.
    instance.environment = environmentProvider.get();
    instance.regionModel = regionModelProvider.get();
  }
}
