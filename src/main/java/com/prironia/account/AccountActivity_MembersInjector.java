/*
 * Fills an AccountActivity's injected fields through Dagger's MembersInjector contract. It keeps
 * one Provider per dependency, passed in a fixed order to the constructor or to create. When
 * injectMembers runs, nine BaseActivity fields are set through BaseActivity_MembersInjector's
 * static helpers, and then the three AccountActivity fields are set from get() calls. The only
 * state is the eleven stored providers, and every injection asks them again.
 */
package com.prironia.account;

import com.prironia.activity.BaseActivity_MembersInjector;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.provider.AccountNotificationsProvider;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;
import com.prironia.revalidation.UploadingState;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject any number of AccountActivity objects, since it holds no per-activity
 * state.
 */
public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  /**
   * The providers are only stored here; none is resolved until injectMembers runs.
   */
  private final Provider<LocationProvider> locationProvider;
  private final Provider<CloudMessagingProviderImpl> cloudMessagingProvider;
  private final Provider<ServerRadarManager> serverRadarManagerProvider;
  private final Provider<CowModel> cowModelProvider;
  private final Provider<AccountController> accountControllerProvider;
  private final Provider<VehicleLoadingStateProvider> loadingStateProvider;
  /**
   * This provider feeds both a BaseActivity field and AccountActivity's own authenticatedApiClient
   * field.
   */
  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;
  private final Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider;
  /**
   * The provider is handed as-is to the base injector's reservation-handler helper.
   */
  private final Provider<ReservationNotificationHandler>
      reservationNotificationHandlerLazyProvider;
  private final Provider<UploadingState> revalidationUploadingStateProvider;
  private final Provider<AccountNotificationsProvider> accountNotificationsProvider;

  public AccountActivity_MembersInjector(
      Provider<LocationProvider> locationProvider,
      Provider<CloudMessagingProviderImpl> cloudMessagingProvider,
      Provider<ServerRadarManager> serverRadarManagerProvider,
      Provider<CowModel> cowModelProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<VehicleLoadingStateProvider> loadingStateProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      Provider<UploadingState> revalidationUploadingStateProvider,
      Provider<AccountNotificationsProvider> accountNotificationsProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider is
    // stored without error and fails only when it is used.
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
    assert revalidationUploadingStateProvider != null;
    this.revalidationUploadingStateProvider = revalidationUploadingStateProvider;
    assert accountNotificationsProvider != null;
    this.accountNotificationsProvider = accountNotificationsProvider;
  }

  /**
   * Static factory that forwards the eleven providers to the constructor in the same order, so
   * callers must keep that argument order.
   */
  public static MembersInjector<AccountActivity> create(
      Provider<LocationProvider> locationProvider,
      Provider<CloudMessagingProviderImpl> cloudMessagingProvider,
      Provider<ServerRadarManager> serverRadarManagerProvider,
      Provider<CowModel> cowModelProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<VehicleLoadingStateProvider> loadingStateProvider,
      Provider<AuthenticatedApiClient> authenticatedApiClientProvider,
      Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      Provider<UploadingState> revalidationUploadingStateProvider,
      Provider<AccountNotificationsProvider> accountNotificationsProvider) {
    return new AccountActivity_MembersInjector(
        locationProvider,
        cloudMessagingProvider,
        serverRadarManagerProvider,
        cowModelProvider,
        accountControllerProvider,
        loadingStateProvider,
        authenticatedApiClientProvider,
        revalidationEncodingManagerProvider,
        reservationNotificationHandlerLazyProvider,
        revalidationUploadingStateProvider,
        accountNotificationsProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    // Rejects a null target with an explicit message before any helper touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first. Each helper receives the provider itself rather than a
    // resolved value.
    BaseActivity_MembersInjector.injectLocationProvider(instance, locationProvider);
    BaseActivity_MembersInjector.injectCloudMessagingProvider(instance, cloudMessagingProvider);
    BaseActivity_MembersInjector.injectServerRadarManager(instance, serverRadarManagerProvider);
    BaseActivity_MembersInjector.injectCowModel(instance, cowModelProvider);
    BaseActivity_MembersInjector.injectAccountController(instance, accountControllerProvider);
    BaseActivity_MembersInjector.injectLoadingStateProvider(instance, loadingStateProvider);
    // The authenticated client provider used here is used again below for the subclass field.
    BaseActivity_MembersInjector.injectAuthenticatedApiClient(
        instance, authenticatedApiClientProvider);
    BaseActivity_MembersInjector.injectRevalidationEncodingManager(
        instance, revalidationEncodingManagerProvider);
    BaseActivity_MembersInjector.injectReservationNotificationHandlerLazy(
        instance, reservationNotificationHandlerLazyProvider);
    // The subclass fields are resolved last with get(). Whether this client is the same instance
    // as the base-class one depends on the provider's binding.
    instance.authenticatedApiClient = authenticatedApiClientProvider.get();
    instance.revalidationUploadingState = revalidationUploadingStateProvider.get();
    // After this line all of the activity's injected fields are set, so onCreate may build its
    // streams.
    instance.accountNotificationsProvider = accountNotificationsProvider.get();
  }
}
