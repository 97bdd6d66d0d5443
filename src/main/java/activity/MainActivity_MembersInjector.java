package com.prironia.activity;

import a.MembersInjector;

import c.a.Provider;

import com.prironia.account.AccountController;
import com.prironia.account.AuthenticationModel;
import com.prironia.account.LegalModel;
import com.prironia.any2go.list.PendingAny2GoVehicleModel;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.cow.lifecycle.activity.CowPresenter;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.fragment.FragmentNavigationController;
import com.prironia.location.RegionPresenter;
import com.prironia.location.UserLocationModel;
import com.prironia.map.MapViewPortModel;
import com.prironia.map.selection.PendingVehicleModel;
import com.prironia.navigation.DrawerMenuPresenter;
import com.prironia.payment.PaymentsProvider;
import com.prironia.persist.EnvironmentManager;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.ClosestVehicleProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.PendingRadarModel;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.ReservationModel;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;
import com.prironia.sharedpreferences.PermissionModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.smartlock.SmartLockProvider;
import com.prironia.view.Car2goTutorialController;
import com.prironia.whatsnew.WhatsNewPresenter;

/**
 * Injects MainActivity's fields, including the ones declared on BaseActivity, from one Provider
 * per dependency. Constructor and create take the providers in the same fixed order, so a
 * reordered argument list would wire the wrong provider to a field of the same type without any
 * compile error.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {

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

  private final Provider<CowPresenter> cowPresenterProvider;

  private final Provider<Car2goTutorialController> c2gTutorialControllerProvider;

  private final Provider<SharedPreferenceWrapper> prefsAndSharedPreferenceWrapperProvider;

  private final Provider<AuthenticationModel> authenticationModelProvider;

  private final Provider<ReservationModel> reservationModelProvider;

  private final Provider<UserLocationModel> userLocationModelProvider;

  private final Provider<PendingVehicleModel> pendingVehicleModelProvider;

  private final Provider<PendingAny2GoVehicleModel> pendingAny2GoVehicleModelProvider;

  private final Provider<PendingRadarModel> pendingRadarModelProvider;

  private final Provider<MapViewPortModel> mapViewPortModelProvider;

  private final Provider<PermissionModel> permissionModelProvider;

  private final Provider<EnvironmentManager> environmentProvider;

  private final Provider<RegionPresenter> regionPresenterProvider;

  private final Provider<PaymentsProvider> paymentsProvider;

  private final Provider<DrawerMenuPresenter> drawerMenuPresenterProvider;

  private final Provider<SmartLockProvider> smartLockProvider;

  private final Provider<LegalModel> legalModelProvider;

  private final Provider<FragmentNavigationController> fragmentNavigationControllerProvider;

  private final Provider<WhatsNewPresenter> whatsNewPresenterProvider;

  private final Provider<ClosestVehicleProvider> closestVehicleProvider;

  public MainActivity_MembersInjector(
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
      Provider<Car2goTutorialController> c2gTutorialControllerProvider,
      Provider<SharedPreferenceWrapper> prefsAndSharedPreferenceWrapperProvider,
      Provider<AuthenticationModel> authenticationModelProvider,
      Provider<ReservationModel> reservationModelProvider,
      Provider<UserLocationModel> userLocationModelProvider,
      Provider<PendingVehicleModel> pendingVehicleModelProvider,
      Provider<PendingAny2GoVehicleModel> pendingAny2GoVehicleModelProvider,
      Provider<PendingRadarModel> pendingRadarModelProvider,
      Provider<MapViewPortModel> mapViewPortModelProvider,
      Provider<PermissionModel> permissionModelProvider,
      Provider<EnvironmentManager> environmentProvider,
      Provider<RegionPresenter> regionPresenterProvider,
      Provider<PaymentsProvider> paymentsProvider,
      Provider<DrawerMenuPresenter> drawerMenuPresenterProvider,
      Provider<SmartLockProvider> smartLockProvider,
      Provider<LegalModel> legalModelProvider,
      Provider<FragmentNavigationController> fragmentNavigationControllerProvider,
      Provider<WhatsNewPresenter> whatsNewPresenterProvider,
      Provider<ClosestVehicleProvider> closestVehicleProvider) {
    // The asserts only fire when the JVM runs with assertions on, so on a normal run a null
    // provider is stored and fails later, on its first get() inside injectMembers.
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
    assert c2gTutorialControllerProvider != null;
    this.c2gTutorialControllerProvider = c2gTutorialControllerProvider;
    assert prefsAndSharedPreferenceWrapperProvider != null;
    this.prefsAndSharedPreferenceWrapperProvider = prefsAndSharedPreferenceWrapperProvider;
    assert authenticationModelProvider != null;
    this.authenticationModelProvider = authenticationModelProvider;
    assert reservationModelProvider != null;
    this.reservationModelProvider = reservationModelProvider;
    assert userLocationModelProvider != null;
    this.userLocationModelProvider = userLocationModelProvider;
    assert pendingVehicleModelProvider != null;
    this.pendingVehicleModelProvider = pendingVehicleModelProvider;
    assert pendingAny2GoVehicleModelProvider != null;
    this.pendingAny2GoVehicleModelProvider = pendingAny2GoVehicleModelProvider;
    assert pendingRadarModelProvider != null;
    this.pendingRadarModelProvider = pendingRadarModelProvider;
    assert mapViewPortModelProvider != null;
    this.mapViewPortModelProvider = mapViewPortModelProvider;
    assert permissionModelProvider != null;
    this.permissionModelProvider = permissionModelProvider;
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
    assert regionPresenterProvider != null;
    this.regionPresenterProvider = regionPresenterProvider;
    assert paymentsProvider != null;
    this.paymentsProvider = paymentsProvider;
    assert drawerMenuPresenterProvider != null;
    this.drawerMenuPresenterProvider = drawerMenuPresenterProvider;
    assert smartLockProvider != null;
    this.smartLockProvider = smartLockProvider;
    assert legalModelProvider != null;
    this.legalModelProvider = legalModelProvider;
    assert fragmentNavigationControllerProvider != null;
    this.fragmentNavigationControllerProvider = fragmentNavigationControllerProvider;
    assert whatsNewPresenterProvider != null;
    this.whatsNewPresenterProvider = whatsNewPresenterProvider;
    assert closestVehicleProvider != null;
    this.closestVehicleProvider = closestVehicleProvider;
  }

  /**
   * Static factory with the same parameter list and order as the constructor; it adds nothing
   * beyond calling it.
   */
  public static MembersInjector<MainActivity> create(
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
      Provider<Car2goTutorialController> c2gTutorialControllerProvider,
      Provider<SharedPreferenceWrapper> prefsAndSharedPreferenceWrapperProvider,
      Provider<AuthenticationModel> authenticationModelProvider,
      Provider<ReservationModel> reservationModelProvider,
      Provider<UserLocationModel> userLocationModelProvider,
      Provider<PendingVehicleModel> pendingVehicleModelProvider,
      Provider<PendingAny2GoVehicleModel> pendingAny2GoVehicleModelProvider,
      Provider<PendingRadarModel> pendingRadarModelProvider,
      Provider<MapViewPortModel> mapViewPortModelProvider,
      Provider<PermissionModel> permissionModelProvider,
      Provider<EnvironmentManager> environmentProvider,
      Provider<RegionPresenter> regionPresenterProvider,
      Provider<PaymentsProvider> paymentsProvider,
      Provider<DrawerMenuPresenter> drawerMenuPresenterProvider,
      Provider<SmartLockProvider> smartLockProvider,
      Provider<LegalModel> legalModelProvider,
      Provider<FragmentNavigationController> fragmentNavigationControllerProvider,
      Provider<WhatsNewPresenter> whatsNewPresenterProvider,
      Provider<ClosestVehicleProvider> closestVehicleProvider) {
    return new MainActivity_MembersInjector(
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
        c2gTutorialControllerProvider,
        prefsAndSharedPreferenceWrapperProvider,
        authenticationModelProvider,
        reservationModelProvider,
        userLocationModelProvider,
        pendingVehicleModelProvider,
        pendingAny2GoVehicleModelProvider,
        pendingRadarModelProvider,
        mapViewPortModelProvider,
        permissionModelProvider,
        environmentProvider,
        regionPresenterProvider,
        paymentsProvider,
        drawerMenuPresenterProvider,
        smartLockProvider,
        legalModelProvider,
        fragmentNavigationControllerProvider,
        whatsNewPresenterProvider,
        closestVehicleProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fails fast with a clear message instead of letting the first field write throw an anonymous
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseActivity) instance).locationProvider = locationProvider.get();
    instance.cloudMessagingProvider = cloudMessagingProvider.get();
    instance.serverRadarManager = serverRadarManagerProvider.get();
    ((BaseActivity) instance).cowModel = cowModelProvider.get();
    ((BaseActivity) instance).accountController = accountControllerProvider.get();
    instance.loadingStateProvider = loadingStateProvider.get();
    // These three fields get a Lazy wrapper instead of an instance. The provider runs on the first
    // get() of the wrapper and that result is kept for later calls, so nothing is built during
    // injection.
    instance.authenticatedApiClient = a.a.DoubleCheck.lazy(authenticatedApiClientProvider);
    instance.revalidationEncodingManager = a.a.DoubleCheck.lazy(revalidationEncodingManagerProvider);
    instance.reservationNotificationHandlerLazy =
        a.a.DoubleCheck.lazy(reservationNotificationHandlerLazyProvider);
    instance.cowPresenter = cowPresenterProvider.get();
    instance.c2gTutorialController = c2gTutorialControllerProvider.get();
    // The same provider feeds both prefs and sharedPreferenceWrapper, with two get() calls.
    // Whether both fields end up holding one object depends on how the provider is scoped.
    instance.prefs = prefsAndSharedPreferenceWrapperProvider.get();
    // Writes MainActivity's own accountController, which hides the BaseActivity field set above.
    // The cowModel on the next line is handled the same way.
    instance.accountController = accountControllerProvider.get();
    instance.cowModel = cowModelProvider.get();
    instance.authenticationModel = authenticationModelProvider.get();
    instance.reservationModel = reservationModelProvider.get();
    instance.userLocationModel = userLocationModelProvider.get();
    instance.pendingVehicleModel = pendingVehicleModelProvider.get();
    instance.pendingAny2GoVehicleModel = pendingAny2GoVehicleModelProvider.get();
    instance.pendingRadarModel = pendingRadarModelProvider.get();
    instance.mapViewPortModel = mapViewPortModelProvider.get();
    instance.permissionModel = permissionModelProvider.get();
    instance.sharedPreferenceWrapper = prefsAndSharedPreferenceWrapperProvider.get();
    instance.environment = environmentProvider.get();
    // MainActivity's own locationProvider. The BaseActivity copy was filled at the top of this
    // method.
    instance.locationProvider = locationProvider.get();
    instance.regionPresenter = regionPresenterProvider.get();
    instance.paymentsProvider = paymentsProvider.get();
    instance.drawerMenuPresenter = drawerMenuPresenterProvider.get();
    instance.smartLockProvider = smartLockProvider.get();
    instance.legalModel = legalModelProvider.get();
    instance.fragmentNavigationController = fragmentNavigationControllerProvider.get();
    instance.whatsNewPresenter = whatsNewPresenterProvider.get();
    instance.closestVehicleProvider = closestVehicleProvider.get();
  }
}
