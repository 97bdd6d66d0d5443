/*
 * Fills the dependency fields of a FreeMinutesActivity from fourteen a_2 sources stored at
 * construction. Build it through the constructor or create; both take the sources in the same
 * order. injectMembers then works in three steps. The first nine sources go to
 * BaseActivity_MembersInjector helpers and one goes to CowBaseActivity_MembersInjector. Five
 * values are then read with get() and assigned straight to the activity's own fields.
 * accountControllerProvider is used in both the first and the last step.
 */
package com.prironia.freeminutes;

import a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.activity.BaseActivity_MembersInjector;
import com.prironia.activity.CowBaseActivity_MembersInjector;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.api.authenticated.FreeMinutesProvider;
import com.prironia.cow.lifecycle.activity.CowPresenter;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.credits.CreditsToggleProvider;
import com.prironia.location.RegionModel;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

/**
 * Holds no state beyond the final source fields, so one injector can fill any number of
 * activities, each with its own injectMembers call.
 */
public final class FreeMinutesActivity_MembersInjector implements b_2<FreeMinutesActivity> {
  /**
   * Each field keeps the matching constructor argument and is never reassigned; the field name is
   * the only link between a source and the activity member it fills.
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
  private final a_2<FreeMinutesProvider> freeMinutesProvider;
  private final a_2<RegionModel> regionModelProvider;
  private final a_2<CreditsToggleProvider> creditsToggleProvider;
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  /**
   * The parameters have distinct generic types, so passing two arguments in the wrong order fails
   * to compile rather than silently swapping dependencies.
   */
  public FreeMinutesActivity_MembersInjector(a_2<LocationProvider> locationProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<CowModel> cowModelProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<VehicleLoadingStateProvider> loadingStateProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      a_2<CowPresenter> cowPresenterProvider,
      a_2<FreeMinutesProvider> freeMinutesProvider,
      a_2<RegionModel> regionModelProvider,
      a_2<CreditsToggleProvider> creditsToggleProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored unchecked.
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
    assert freeMinutesProvider != null;
    this.freeMinutesProvider = freeMinutesProvider;
    assert regionModelProvider != null;
    this.regionModelProvider = regionModelProvider;
    assert creditsToggleProvider != null;
    this.creditsToggleProvider = creditsToggleProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
  }

  /**
   * Static factory that returns the injector typed as b_2<FreeMinutesActivity> and does nothing
   * beyond calling the constructor with the same arguments in the same order.
   */
  public static b_2<FreeMinutesActivity> create(
      a_2<LocationProvider> locationProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<CowModel> cowModelProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<VehicleLoadingStateProvider> loadingStateProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      a_2<CowPresenter> cowPresenterProvider,
      a_2<FreeMinutesProvider> freeMinutesProvider,
      a_2<RegionModel> regionModelProvider,
      a_2<CreditsToggleProvider> creditsToggleProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {  
    return new FreeMinutesActivity_MembersInjector(locationProvider, cloudMessagingProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, reservationNotificationHandlerLazyProvider, cowPresenterProvider, freeMinutesProvider, regionModelProvider, creditsToggleProvider, sharedPreferenceWrapperProvider);
  }

  /**
   * Superclass members are filled before the activity's own fields, so no superclass state is left
   * unset once the activity's fields are assigned.
   */
  @Override
  public void injectMembers(FreeMinutesActivity instance) {
    // Rejects null before any source is touched, so a failed call leaves no source read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The source objects themselves are handed to the helpers, not values from get(); when and how
    // the helpers read them is up to BaseActivity_MembersInjector.
    BaseActivity_MembersInjector.injectLocationProvider(instance, locationProvider);
    BaseActivity_MembersInjector.injectCloudMessagingProvider(instance, cloudMessagingProvider);
    BaseActivity_MembersInjector.injectServerRadarManager(instance, serverRadarManagerProvider);
    BaseActivity_MembersInjector.injectCowModel(instance, cowModelProvider);
    BaseActivity_MembersInjector.injectAccountController(instance, accountControllerProvider);
    BaseActivity_MembersInjector.injectLoadingStateProvider(instance, loadingStateProvider);
    BaseActivity_MembersInjector.injectAuthenticatedApiClient(instance, authenticatedApiClientProvider);
    BaseActivity_MembersInjector.injectRevalidationEncodingManager(instance, revalidationEncodingManagerProvider);
    BaseActivity_MembersInjector.injectReservationNotificationHandlerLazy(instance, reservationNotificationHandlerLazyProvider);
    // Fills the member belonging to the CowBaseActivity layer, between the base activity members
    // and FreeMinutesActivity's own fields.
    CowBaseActivity_MembersInjector.injectCowPresenter(instance, cowPresenterProvider);
    // accountControllerProvider was already given to the base helper above; here it is read again
    // into the activity's own accountController field. Whether both end up holding one object
    // depends on what get() returns on each call.
    instance.accountController = accountControllerProvider.get();
    // These values are fetched once, at injection time; later changes behind the sources are not
    // seen by the activity unless injectMembers runs again.
    instance.freeMinutesProvider = freeMinutesProvider.get();
    instance.regionModel = regionModelProvider.get();
    instance.creditsToggleProvider = creditsToggleProvider.get();
    instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();
  }
}
