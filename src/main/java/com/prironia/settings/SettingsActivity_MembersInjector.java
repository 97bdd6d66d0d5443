/*
 * Fills the injectable fields of a SettingsActivity from fifteen stored providers. Build the
 * injector through create or the constructor, then call injectMembers with the activity. Fields
 * inherited from the base activity classes are set first through their own injector helpers, which
 * receive the providers themselves. The five settings-specific fields are set last by calling
 * get() on each provider. The providers are kept for the injector's lifetime, so repeated
 * injections reuse them.
 */
package com.prironia.settings;

import a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.activity.BaseActivity_MembersInjector;
import com.prironia.activity.CowBaseActivity_MembersInjector;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.cow.lifecycle.activity.CowPresenter;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.location.RegionModel;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.region.MapProviderFactory;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.view.Car2goTutorialController;

public final class SettingsActivity_MembersInjector implements b_2<SettingsActivity> {
  /**
   * The first nine providers feed fields declared on the base activity and are only passed on to
   * BaseActivity_MembersInjector.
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

  /**
   * Passed on to CowBaseActivity_MembersInjector rather than read here.
   */
  private final a_2<CowPresenter> cowPresenterProvider;

  /**
   * This provider and the four after it are read directly in injectMembers and assigned to
   * SettingsActivity's own fields.
   */
  private final a_2<SettingsPresenter> settingsPresenterProvider;

  private final a_2<Car2goTutorialController> c2gTutorialControllerProvider;

  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  private final a_2<MapProviderFactory> mapProviderFactoryProvider;

  private final a_2<RegionModel> regionModelProvider;

  /**
   * Argument order must match the order create uses, because create forwards its arguments by
   * position.
   */
  public SettingsActivity_MembersInjector(a_2<LocationProvider> locationProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<CowModel> cowModelProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<VehicleLoadingStateProvider> loadingStateProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      a_2<CowPresenter> cowPresenterProvider,
      a_2<SettingsPresenter> settingsPresenterProvider,
      a_2<Car2goTutorialController> c2gTutorialControllerProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<MapProviderFactory> mapProviderFactoryProvider,
      a_2<RegionModel> regionModelProvider) {  
    // Each assert rejects a null provider only when assertions are enabled. Otherwise a null is
    // stored and fails only later, when that provider is used.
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
    assert settingsPresenterProvider != null;
    this.settingsPresenterProvider = settingsPresenterProvider;
    assert c2gTutorialControllerProvider != null;
    this.c2gTutorialControllerProvider = c2gTutorialControllerProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert mapProviderFactoryProvider != null;
    this.mapProviderFactoryProvider = mapProviderFactoryProvider;
    assert regionModelProvider != null;
    this.regionModelProvider = regionModelProvider;
  }

  /**
   * Static entry point that forwards all fifteen providers unchanged to the constructor and
   * returns the result as the implemented interface type.
   */
  public static b_2<SettingsActivity> create(a_2<LocationProvider> locationProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<CowModel> cowModelProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<VehicleLoadingStateProvider> loadingStateProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      a_2<CowPresenter> cowPresenterProvider,
      a_2<SettingsPresenter> settingsPresenterProvider,
      a_2<Car2goTutorialController> c2gTutorialControllerProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<MapProviderFactory> mapProviderFactoryProvider,
      a_2<RegionModel> regionModelProvider) {  
    return new SettingsActivity_MembersInjector(locationProvider, cloudMessagingProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, reservationNotificationHandlerLazyProvider, cowPresenterProvider, settingsPresenterProvider, c2gTutorialControllerProvider, sharedPreferenceWrapperProvider, mapProviderFactoryProvider, regionModelProvider);
  }

  /**
   * Calling this again on the same activity overwrites the five own fields with fresh get()
   * results.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    // Rejects a null activity before any field is touched, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, in the order of these helper calls, before any
    // SettingsActivity field.
    BaseActivity_MembersInjector.injectLocationProvider(instance, locationProvider);
    BaseActivity_MembersInjector.injectCloudMessagingProvider(instance, cloudMessagingProvider);
    BaseActivity_MembersInjector.injectServerRadarManager(instance, serverRadarManagerProvider);
    BaseActivity_MembersInjector.injectCowModel(instance, cowModelProvider);
    BaseActivity_MembersInjector.injectAccountController(instance, accountControllerProvider);
    BaseActivity_MembersInjector.injectLoadingStateProvider(instance, loadingStateProvider);
    BaseActivity_MembersInjector.injectAuthenticatedApiClient(instance, authenticatedApiClientProvider);
    BaseActivity_MembersInjector.injectRevalidationEncodingManager(instance, revalidationEncodingManagerProvider);
    BaseActivity_MembersInjector.injectReservationNotificationHandlerLazy(instance, reservationNotificationHandlerLazyProvider);
    // The helper receives the provider, not a value, so whether and when get() runs is decided in
    // CowBaseActivity_MembersInjector.
    CowBaseActivity_MembersInjector.injectCowPresenter(instance, cowPresenterProvider);
    // Each of these five lines calls get() once per injection, so the activity receives whatever
    // instance the provider hands out at that moment. These fields must be visible within the
    // package for the direct assignment to compile.
    instance.settingsPresenter = settingsPresenterProvider.get();
    instance.c2gTutorialController = c2gTutorialControllerProvider.get();
    instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();
    instance.mapProviderFactory = mapProviderFactoryProvider.get();
    instance.regionModel = regionModelProvider.get();
  }
}
