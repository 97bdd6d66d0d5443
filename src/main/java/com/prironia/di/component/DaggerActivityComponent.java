/*
 * Wires an activity-level Dagger component. The Builder collects an ActivityModule, a
 * SmartLockModule and a Car2goGraph, and the constructor turns them into a web of Provider fields.
 * Objects the graph already owns are reached through small Factory adapters that call the matching
 * Car2goGraph method on every get() and reject null. Presenters, models and activity handles built
 * here are wrapped in DoubleCheck, so each component instance creates them once, on first use.
 * Members injectors are assembled from these providers, the inject methods hand each activity or
 * fragment to its injector, and the remaining methods expose single providers to code that holds
 * the component.
 */
package com.prironia.di.component;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.prironia.account.AccountActivity;
import com.prironia.account.AccountActivity_MembersInjector;
import com.prironia.account.AccountController;
import com.prironia.account.AccountPresenter;
import com.prironia.account.AccountPresenter_Factory;
import com.prironia.account.AuthenticationModel;
import com.prironia.account.AuthenticationModel_Factory;
import com.prironia.account.LegalModel;
import com.prironia.activity.BaseActivity;
import com.prironia.activity.BaseActivity_MembersInjector;
import com.prironia.activity.BaseWebViewActivity;
import com.prironia.activity.BaseWebViewActivity_MembersInjector;
import com.prironia.activity.ContactActivity;
import com.prironia.activity.ContactActivity_MembersInjector;
import com.prironia.activity.CowBaseActivity;
import com.prironia.activity.CowBaseActivity_MembersInjector;
import com.prironia.activity.LegalActivity;
import com.prironia.activity.LegalActivity_MembersInjector;
import com.prironia.activity.LoginActivity;
import com.prironia.activity.LoginActivity_MembersInjector;
import com.prironia.activity.MainActivity;
import com.prironia.activity.MainActivity_MembersInjector;
import com.prironia.activity.OnboardingActivity;
import com.prironia.activity.OnboardingActivity_MembersInjector;
import com.prironia.activity.RegionActivity;
import com.prironia.activity.RegionActivity_MembersInjector;
import com.prironia.any2go.api.Any2GoVehicleProvider;
import com.prironia.any2go.list.Any2GoVehicleListProvider;
import com.prironia.any2go.list.PendingAny2GoVehicleModel;
import com.prironia.auth.LoginPresenter;
import com.prironia.auth.LoginPresenter_Factory;
import com.prironia.authentication.ui.ResetPinActivity;
import com.prironia.authentication.ui.ResetPinActivity_MembersInjector;
import com.prironia.authentication.ui.ResetPinPresenter;
import com.prironia.authentication.ui.ResetPinPresenter_Factory;
import com.prironia.authentication.ui.ShowPinActivity;
import com.prironia.authentication.ui.ShowPinActivity_MembersInjector;
import com.prironia.authentication.ui.ShowPinPresenter;
import com.prironia.authentication.ui.ShowPinPresenter_Factory;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.api.authenticated.FreeMinutesProvider;
import com.prironia.communication.api.authenticated.OpenPaymentsApiClient;
import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.communication.api.outage.OutageMessageProvider;
import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.communication.service.LegalRequestsExecutor;
import com.prironia.communication.service.LegalRequestsExecutor_Factory;
import com.prironia.contacts.ContactActivityPresenter;
import com.prironia.contacts.ContactActivityPresenter_Factory;
import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.activity.CowPresenter;
import com.prironia.cow.lifecycle.activity.CowPresenter_Factory;
import com.prironia.cow.lifecycle.application.CowApplicationLifecyclePresenter;
import com.prironia.cow.lifecycle.application.CowConnectivity;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.credits.CreditMenuOptionsPresenter;
import com.prironia.credits.CreditMenuOptionsPresenter_Factory;
import com.prironia.credits.CreditOverviewPresenter;
import com.prironia.credits.CreditOverviewPresenter_Factory;
import com.prironia.credits.CreditOverviewProvider;
import com.prironia.credits.CreditPackagesPresenter;
import com.prironia.credits.CreditPackagesPresenter_Factory;
import com.prironia.credits.CreditPackagesProvider;
import com.prironia.credits.CreditsActivity;
import com.prironia.credits.CreditsActivity_MembersInjector;
import com.prironia.credits.CreditsCountryModel;
import com.prironia.credits.CreditsToggleProvider;
import com.prironia.credits.ExpirationWarningModel;
import com.prironia.credits.ExpirationWarningPresenter;
import com.prironia.credits.ExpirationWarningPresenter_Factory;
import com.prironia.di.module.ActivityModule;
import com.prironia.di.module.ActivityModule_ProvideActivityFactory;
import com.prironia.di.module.ActivityModule_ProvideFragmentActivityFactory;
import com.prironia.di.module.ActivityModule_ProvideFragmentManagerFactory;
import com.prironia.di.module.SmartLockModule;
import com.prironia.di.module.SmartLockModule_ProvideSmartLockFactory;
import com.prironia.fleetmix.VehicleInfoScreenActivity;
import com.prironia.fleetmix.VehicleInfoScreenActivity_MembersInjector;
import com.prironia.fragment.FragmentNavigationController;
import com.prironia.fragment.FragmentNavigationController_Factory;
import com.prironia.freeminutes.FreeMinutesActivity;
import com.prironia.freeminutes.FreeMinutesActivity_MembersInjector;
import com.prironia.location.CurrentCountryProvider;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.RegionModel;
import com.prironia.location.RegionPresenter;
import com.prironia.location.RegionPresenter_Factory;
import com.prironia.location.UserLocationModel;
import com.prironia.map.MapViewPortModel;
import com.prironia.map.RentalModel;
import com.prironia.map.RentalModel_Factory;
import com.prironia.map.camera.CameraOperatorModel;
import com.prironia.map.camera.CameraOperatorPresenter;
import com.prironia.map.camera.CameraOperatorPresenter_Factory;
import com.prironia.map.selection.PendingVehicleModel;
import com.prironia.map.selection.PendingVehicleProvider;
import com.prironia.navigation.DrawerMenuPresenter;
import com.prironia.navigation.DrawerMenuPresenter_Factory;
import com.prironia.payment.OpenPaymentsActivity;
import com.prironia.payment.OpenPaymentsActivity_MembersInjector;
import com.prironia.payment.OpenPaymentsAdapter;
import com.prironia.payment.OpenPaymentsAdapter_Factory;
import com.prironia.payment.OpenPaymentsModel;
import com.prironia.payment.OpenPaymentsPresenter;
import com.prironia.payment.OpenPaymentsPresenter_Factory;
import com.prironia.payment.PaymentDetailsActivity;
import com.prironia.payment.PaymentDetailsActivity_MembersInjector;
import com.prironia.payment.PaymentsProvider;
import com.prironia.payment.TripsActivity;
import com.prironia.payment.TripsActivity_MembersInjector;
import com.prironia.payment.pricing.LocationsPricingProvider;
import com.prironia.persist.EnvironmentManager;
import com.prironia.privacy.PrivacyActivity;
import com.prironia.privacy.PrivacyActivity_MembersInjector;
import com.prironia.privacy.PrivacyModel;
import com.prironia.privacy.PrivacyModel_Factory;
import com.prironia.privacy.PrivacyPresenter;
import com.prironia.privacy.PrivacyPresenter_Factory;
import com.prironia.provider.AccountNotificationsProvider;
import com.prironia.provider.GasStationProvider;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.SpecialZoneProvider;
import com.prironia.provider.ZoneProvider;
import com.prironia.provider.daltemex.DaltemexProvider;
import com.prironia.provider.vehicle.ClosestVehicleProvider;
import com.prironia.provider.vehicle.VehicleProvider;
import com.prironia.provider.vehicle.loading.LoadingStateProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.LocalRadarManager;
import com.prironia.radar.PendingRadarModel;
import com.prironia.radar.RadarProvider;
import com.prironia.radar.ServerRadarManager;
import com.prironia.region.GeocoderFactory;
import com.prironia.region.MapProviderFactory;
import com.prironia.region.MapStateModel;
import com.prironia.reservation.RateTheAppPresenter;
import com.prironia.reservation.RateTheAppPresenter_Factory;
import com.prironia.reservation.ReservationModel;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;
import com.prironia.revalidation.UploadingState;
import com.prironia.search.SearchActivity;
import com.prironia.search.SearchActivity_MembersInjector;
import com.prironia.search.SearchFavoriteModel;
import com.prironia.search.SearchPlacesModel;
import com.prironia.search.SearchPlacesModel_Factory;
import com.prironia.settings.SettingsActivity;
import com.prironia.settings.SettingsActivity_MembersInjector;
import com.prironia.settings.SettingsPresenter_Factory;
import com.prironia.settings.SettingsProvider;
import com.prironia.sharedpreferences.PermissionModel;
import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.smartlock.SmartLockProvider;
import com.prironia.trip.DamagesActivity;
import com.prironia.trip.DamagesActivity_MembersInjector;
import com.prironia.trip.SyveFenActivity;
import com.prironia.trip.SyveFenActivity_MembersInjector;
import com.prironia.trip.SyveFenCriteriaFragment;
import com.prironia.trip.SyveFenCriteriaFragment_MembersInjector;
import com.prironia.trip.SyveFenModel;
import com.prironia.trip.EnterLvcFragment;
import com.prironia.trip.EnterLvcFragment_MembersInjector;
import com.prironia.trip.RentalFragment;
import com.prironia.trip.RentalFragment_MembersInjector;
import com.prironia.trip.GarraRioActivity;
import com.prironia.trip.GarraRioActivity_MembersInjector;
import com.prironia.trip.information.fueling.FuelingActivity;
import com.prironia.trip.information.fueling.FuelingActivity_MembersInjector;
import com.prironia.view.Car2goTutorialController;
import com.prironia.view.Car2goTutorialController_Factory;
import com.prironia.whatsnew.WhatsNewPresenter;
import com.prironia.whatsnew.WhatsNewPresenter_Factory;

/**
 * Implements ActivityComponent. Every field below is written once, by initialize and initialize2
 * during construction, and is only read afterwards, so an instance is fully wired by the time
 * build returns it. Two components built from the same Car2goGraph reach the same graph-owned
 * objects, but each keeps its own DoubleCheck-scoped presenters, models and activity handles.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Factory-backed providers such as this one hold no value of their own. Each get() goes back to
   * the matching Car2goGraph method, so whether callers see one object or several depends on the
   * graph, not on this class.
   */
  private Provider<LocationProvider> locationProvider;
  private Provider<CloudMessagingProviderImpl> cloudMessagingProviderImplProvider;
  private Provider<ServerRadarManager> serverRadarModelProvider;
  private Provider<CowModel> cowModelProvider;
  private Provider<AccountController> accountControllerProvider;
  private Provider<VehicleLoadingStateProvider> vehicleLoadingStateProvider;
  private Provider<AuthenticatedApiClient> authenticatedApiClientProvider;
  private Provider<RevalidationEncodingModel> revalidationEncodingModelProvider;
  private Provider<ReservationNotificationHandler> reservationAlarmManagerProvider;
  private Provider<CowApplicationLifecyclePresenter> initializationManagerProvider;
  private Provider<CowConnectivity> cowConnectionProvider;
  private Provider<LoadingStateProvider> cowVehiclesLoadingStateProvider;
  private Provider<CowPresenter> cowPresenterProvider;
  private Provider<CowClient> cowClientProvider;
  /**
   * Scoped through DoubleCheck, so the ActivityModule is asked for its Activity once per
   * component. That one instance then feeds the tutorial controller, login presenter, privacy
   * model and camera operator presenter.
   */
  private Provider<Activity> provideActivityProvider;
  private Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;
  private Provider<Car2goTutorialController> car2goTutorialControllerProvider;
  private Provider<AccountNotificationsProvider> accountNotificationsProvider;
  /**
   * Members injectors are built once in the constructor and reused for every inject call of their
   * type. They keep providers rather than values, so each injection asks those providers again.
   */
  private MembersInjector<GarraRioActivity> garraRioActivityMembersInjector;
  private Provider<RegionModel> regionModelProvider;
  /**
   * Scoped FragmentActivity from the ActivityModule; the smart lock provider, the legal requests
   * executor and the account presenter all read this same cached instance.
   */
  private Provider<FragmentActivity> provideFragmentActivityProvider;
  private Provider<SmartLockProvider> provideSmartLockProvider;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private Provider<ResetPinPresenter> resetPinPresenterProvider;
  private MembersInjector<ResetPinActivity> resetPinActivityMembersInjector;
  private Provider<ShowPinPresenter> showPinPresenterProvider;
  private MembersInjector<ShowPinActivity> showPinActivityMembersInjector;
  private MembersInjector<FuelingActivity> fuelingActivityMembersInjector;
  private Provider<OpenPaymentsModel> modelProvider;
  private Provider<OpenPaymentsAdapter> openPaymentsAdapterProvider;
  private Provider<OpenPaymentsPresenter> openPaymentsPresenterProvider;
  private MembersInjector<OpenPaymentsActivity> openPaymentsActivityMembersInjector;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private Provider<ExpirationWarningModel> expirationWarningModelProvider;
  private Provider<CreditOverviewProvider> creditOverviewProvider;
  private Provider<CreditsCountryModel> creditsCountryModelProvider;
  private Provider<CreditOverviewPresenter> creditOverviewPresenterProvider;
  private Provider<CreditPackagesProvider> creditPackagesProvider;
  private Provider<CreditPackagesPresenter> creditPackagesPresenterProvider;
  private Provider<ExpirationWarningPresenter> expirationWarningPresenterProvider;
  private Provider<Context> contextProvider;
  private Provider<CreditMenuOptionsPresenter> creditMenuOptionsPresenterProvider;
  private MembersInjector<CreditsActivity> creditsActivityMembersInjector;
  private Provider<PaymentsProvider> paymentsProvider;
  private MembersInjector<TripsActivity> tripsActivityMembersInjector;
  private Provider<UploadingState> uploadingStateProvider;
  private MembersInjector<AccountActivity> accountActivityMembersInjector;
  private Provider<SettingsProvider> settingsProvider;
  private Provider<SpecialZoneProvider> specialZoneProvider;
  /**
   * Declared as a raw Provider, so the compiler accepts it in any Provider parameter position; its
   * place in the SettingsActivity injector's argument list is the only thing tying it to the right
   * field.
   */
  private Provider settingsPresenterProvider;
  private Provider<MapProviderFactory> mapProviderFactoryProvider;
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  private Provider<EnvironmentManager> environmentProvider;
  private MembersInjector<OnboardingActivity> onboardingActivityMembersInjector;
  private MembersInjector<CowBaseActivity> cowBaseActivityMembersInjector;
  private MembersInjector<RegionActivity> regionActivityMembersInjector;
  private Provider<OpenApiClient> openApiProvider;
  private Provider<MapStateModel> mapStateModelProvider;
  private MembersInjector<PaymentDetailsActivity> paymentDetailsActivityMembersInjector;
  private Provider<StaticFilesApi> staticFilesApiProvider;
  private Provider<CurrentLocationProvider> currentLocationProvider;
  private Provider<ContactActivityPresenter> contactActivityPresenterProvider;
  private MembersInjector<ContactActivity> contactActivityMembersInjector;
  private Provider<CurrentCountryProvider> currentCountryProvider;
  private Provider<PrivacyModel> privacyModelProvider;
  private Provider<PrivacyPresenter> privacyPresenterProvider;
  private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;
  private MembersInjector<LegalActivity> legalActivityMembersInjector;
  private MembersInjector<BaseWebViewActivity> baseWebViewActivityMembersInjector;
  private MembersInjector<DamagesActivity> damagesActivityMembersInjector;
  private Provider<UserLocationModel> locationModelProvider;
  private MembersInjector<SyveFenActivity> syveFenActivityMembersInjector;
  private Provider<LegalModel> legalModelProvider;
  private Provider<LegalRequestsExecutor> legalRequestsExecutorProvider;
  private Provider<AccountPresenter> accountPresenterProvider;
  private Provider<AuthenticationModel> authenticationModelProvider;
  private Provider<ReservationModel> reservationModelProvider;
  private Provider<PendingVehicleModel> pendingVehicleModelProvider;
  private Provider<PendingAny2GoVehicleModel> pendingAny2GoVehicleModelProvider;
  private Provider<PendingRadarModel> pendingRadarModelProvider;
  private Provider<MapViewPortModel> mapViewPortModelProvider;
  private Provider<PermissionModel> permissionModelProvider;
  private Provider<RegionPresenter> regionPresenterProvider;
  private Provider<CreditsToggleProvider> creditsToggleProvider;
  private Provider<DrawerMenuPresenter> drawerMenuPresenterProvider;
  /**
   * Scoped FragmentManager from the ActivityModule; the fragment navigation controller is the only
   * object built on it here.
   */
  private Provider<FragmentManager> provideFragmentManagerProvider;
  private Provider<FragmentNavigationController> fragmentNavigationControllerProvider;
  private Provider<WhatsNewPresenter> whatsNewPresenterProvider;
  private Provider<ClosestVehicleProvider> closestVehicleProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private Provider<GeocoderFactory> geocoderFactoryProvider;
  private Provider<SearchFavoriteModel> searchFavoriteDaoProvider;
  private Provider<SearchPlacesModel> searchPlacesModelProvider;
  private Provider<CameraOperatorModel> cameraOperatorModelProvider;
  private Provider<CameraOperatorPresenter> cameraOperatorPresenterProvider;
  private MembersInjector<SearchActivity> searchActivityMembersInjector;
  private MembersInjector<EnterLvcFragment> enterLvcFragmentMembersInjector;
  private Provider<RentalModel> rentalModelProvider;
  private MembersInjector<RentalFragment> rentalFragmentMembersInjector;
  private MembersInjector<SyveFenCriteriaFragment> syveFenCriteriaFragmentMembersInjector;
  private MembersInjector<VehicleInfoScreenActivity> vehicleInfoScreenActivityMembersInjector;
  private Provider<FreeMinutesProvider> freeMinutesProvider;
  private MembersInjector<FreeMinutesActivity> freeMinutesActivityMembersInjector;
  private Provider<OutageMessageProvider> outageMessageApiClientProvider;
  private Provider<OpenPaymentsApiClient> clientProvider;
  private Provider<RadarProvider> radarProvider;
  private Provider<LocalRadarManager> localRadarModelProvider;
  private Provider<SyveFenModel> syveFenModelProvider;
  private Provider<PendingVehicleProvider> pendingVehicleProvider;
  private Provider<LocationsPricingProvider> locationPricingProvider;
  private Provider<VehicleProvider> vehicleProvider;
  private Provider<Any2GoVehicleProvider> amgVehicleProvider;
  private Provider<Any2GoVehicleListProvider> amgVehicleListProvider;
  private Provider<DaltemexProvider> daltemexProvider;
  private Provider<GasStationProvider> gasStationProvider;
  private Provider<RateTheAppPresenter> rateTheAppPresenterProvider;
  private Provider<SharedPreferenceCache> preferenceCacheProvider;
  private Provider<ZoneProvider> zoneProvider;

  /**
   * Private so that instances come only from Builder.build, which has already made sure
   * activityModule and car2goGraph are set and smartLockModule has a default.
   */
  private DaggerActivityComponent(Builder builder) {
    // This check runs only when the JVM has assertions enabled; build never passes null in any
    // case.
    assert builder != null;
    // Must run before initialize2, which passes cowClientProvider,
    // sharedPreferenceWrapperProvider, locationProvider and other fields set here; swapping the
    // two calls would hand still-null fields to the injector factories there.
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Each call returns a new, empty Builder that shares no state with earlier ones.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers in an order where each field is written before the first line that passes it
   * on. Java leaves unassigned fields null, so moving a line above one of its inputs would compile
   * and quietly hand null to that factory.
   */
  private void initialize(final Builder builder) {

    // builder.car2goGraph is copied into a final field when the adapter is created, so later calls
    // on the Builder cannot change which graph this component reads. The result of get() is not
    // cached here; each call asks the graph again.
    this.locationProvider = new Factory<LocationProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public LocationProvider get() {
        // checkNotNull throws a NullPointerException carrying this message if the graph returns
        // null, so a null never reaches an injected field or an accessor's caller.
        return Preconditions.checkNotNull(car2goGraph.locationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Fetched fresh from the graph on each get(); it is one of the nine providers that every
    // activity injector in this component takes first.
    this.cloudMessagingProviderImplProvider = new Factory<CloudMessagingProviderImpl>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public CloudMessagingProviderImpl get() {
        return Preconditions.checkNotNull(car2goGraph.cloudMessagingProviderImpl(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Same pass-through pattern as locationProvider; the field is named serverRadarModelProvider
    // but holds a ServerRadarManager, and the accessor serverRadarModel returns it.
    this.serverRadarModelProvider = new Factory<ServerRadarManager>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public ServerRadarManager get() {
        return Preconditions.checkNotNull(car2goGraph.serverRadarModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Also read by the rental fragment injector and exposed through cowModel, each call reaching
    // the graph.
    this.cowModelProvider = new Factory<CowModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public CowModel get() {
        return Preconditions.checkNotNull(car2goGraph.cowModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Shared input for many of the scoped presenters built below (login, credit overview, region,
    // drawer menu, what's-new, authentication model); each of them reads it once, when it is first
    // created.
    this.accountControllerProvider = new Factory<AccountController>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public AccountController get() {
        return Preconditions.checkNotNull(car2goGraph.accountController(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.vehicleLoadingStateProvider = new Factory<VehicleLoadingStateProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public VehicleLoadingStateProvider get() {
        return Preconditions.checkNotNull(car2goGraph.vehicleLoadingStateProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.authenticatedApiClientProvider = new Factory<AuthenticatedApiClient>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public AuthenticatedApiClient get() {
        return Preconditions.checkNotNull(car2goGraph.authenticatedApiClient(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.revalidationEncodingModelProvider = new Factory<RevalidationEncodingModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public RevalidationEncodingModel get() {
        return Preconditions.checkNotNull(car2goGraph.revalidationEncodingModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Named after an alarm manager but typed ReservationNotificationHandler; it is the ninth and
    // last of the common activity-injector providers.
    this.reservationAlarmManagerProvider = new Factory<ReservationNotificationHandler>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public ReservationNotificationHandler get() {
        return Preconditions.checkNotNull(car2goGraph.reservationAlarmManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // One of the three inputs of cowPresenterProvider; it, initializationManagerProvider and
    // cowVehiclesLoadingStateProvider must all be assigned before that line.
    this.cowConnectionProvider = new Factory<CowConnectivity>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public CowConnectivity get() {
        return Preconditions.checkNotNull(car2goGraph.cowConnection(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.initializationManagerProvider = new Factory<CowApplicationLifecyclePresenter>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public CowApplicationLifecyclePresenter get() {
        return Preconditions.checkNotNull(car2goGraph.initializationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Gives the CowPresenter its LoadingStateProvider; it is a separate graph entry from
    // vehicleLoadingStateProvider above.
    this.cowVehiclesLoadingStateProvider = new Factory<LoadingStateProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public LoadingStateProvider get() {
        return Preconditions.checkNotNull(car2goGraph.cowVehiclesLoadingStateProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // CowPresenter is scoped, so its three graph providers are read when it is first built and
    // later get() calls return that same presenter. Most activity injectors take it as their tenth
    // argument, so every activity injected from one component shares a single CowPresenter.
    this.cowPresenterProvider = DoubleCheck.provider(CowPresenter_Factory.create(cowConnectionProvider, initializationManagerProvider, cowVehiclesLoadingStateProvider));

    // Read by the damages, SyveFen, EnterLvc, rental and SyveFenCriteria injectors as well as the
    // cowClient accessor.
    this.cowClientProvider = new Factory<CowClient>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public CowClient get() {
        return Preconditions.checkNotNull(car2goGraph.cowClient(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The module object comes straight from the Builder; build refuses to run without it, so it is
    // non-null here.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Among the most widely shared inputs: the tutorial controller, privacy model, several
    // presenters, many activity injectors and the sharedPreferenceWrapper accessor all read it.
    this.sharedPreferenceWrapperProvider = new Factory<SharedPreferenceWrapper>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public SharedPreferenceWrapper get() {
        return Preconditions.checkNotNull(car2goGraph.sharedPreferenceWrapper(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The no-op members injector means the controller gets no field or method injection after its
    // constructor. Because it is scoped, a SettingsActivity and a MainActivity injected from one
    // component, and the tutorialController accessor, all receive the same
    // Car2goTutorialController.
    this.car2goTutorialControllerProvider = DoubleCheck.provider(Car2goTutorialController_Factory.create(MembersInjectors.noOp(), provideActivityProvider, sharedPreferenceWrapperProvider));

    this.accountNotificationsProvider = new Factory<AccountNotificationsProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public AccountNotificationsProvider get() {
        return Preconditions.checkNotNull(car2goGraph.accountNotificationsProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Takes fourteen providers. The first nine are the same set, in the same order, that every
    // activity injector in this component starts with; the rest are specific to this screen, and
    // their order must match the injector's create parameters.
    this.garraRioActivityMembersInjector = GarraRioActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, cowClientProvider, car2goTutorialControllerProvider, sharedPreferenceWrapperProvider, accountNotificationsProvider);

    this.regionModelProvider = new Factory<RegionModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public RegionModel get() {
        return Preconditions.checkNotNull(car2goGraph.regionModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Scoped separately from provideActivityProvider; the ActivityModule supplies the Activity and
    // the FragmentActivity through two distinct methods.
    this.provideFragmentActivityProvider = DoubleCheck.provider(ActivityModule_ProvideFragmentActivityFactory.create(builder.activityModule));

    // smartLockModule is never null here because build creates a default when none is set. The
    // resulting SmartLockProvider is scoped and later shared by the login presenter, the drawer
    // menu presenter and the main activity.
    this.provideSmartLockProvider = DoubleCheck.provider(SmartLockModule_ProvideSmartLockFactory.create(builder.smartLockModule, provideFragmentActivityProvider));

    // On the first get() this builds or reuses the scoped Activity, asks the graph for an
    // AccountController, and builds the SmartLockProvider, which in turn creates the
    // FragmentActivity; later calls return the cached LoginPresenter.
    this.loginPresenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(provideActivityProvider, accountControllerProvider, provideSmartLockProvider));

    // Unlike most activity injectors, this one gets no CowPresenter; after the common nine it
    // takes the region model and the scoped login presenter.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, regionModelProvider, loginPresenterProvider);

    // Scoped presenter with one graph input; it needs authenticatedApiClientProvider, assigned
    // near the top of this method.
    this.resetPinPresenterProvider = DoubleCheck.provider(ResetPinPresenter_Factory.create(authenticatedApiClientProvider));

    this.resetPinActivityMembersInjector = ResetPinActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, resetPinPresenterProvider);

    // Built from the account notifications provider, so it must come after that adapter above.
    this.showPinPresenterProvider = DoubleCheck.provider(ShowPinPresenter_Factory.create(accountNotificationsProvider));

    this.showPinActivityMembersInjector = ShowPinActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, showPinPresenterProvider);

    // Only the common nine plus the CowPresenter, the same argument set the CowBaseActivity
    // injector receives further down.
    this.fuelingActivityMembersInjector = FuelingActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider);

    // graph.model() returns an OpenPaymentsModel; besides the open payments presenter, this
    // provider is also passed to the trips activity injector.
    this.modelProvider = new Factory<OpenPaymentsModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public OpenPaymentsModel get() {
        return Preconditions.checkNotNull(car2goGraph.model(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The adapter needs no constructor inputs and no member injection; scoping it means the
    // presenter built below receives one adapter per component.
    this.openPaymentsAdapterProvider = DoubleCheck.provider(OpenPaymentsAdapter_Factory.create(MembersInjectors.noOp()));

    // Reads the graph's OpenPaymentsModel once, when the presenter is first created; the model is
    // not re-fetched on later get() calls because the presenter itself is cached.
    this.openPaymentsPresenterProvider = DoubleCheck.provider(OpenPaymentsPresenter_Factory.create(modelProvider, openPaymentsAdapterProvider));

    this.openPaymentsActivityMembersInjector = OpenPaymentsActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, openPaymentsPresenterProvider);

    // The bare set of nine providers; any screen injected through inject(BaseActivity) receives
    // only these.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider);

    // Read by three scoped presenters below (credit overview, credit packages and expiration
    // warning); whether they end up sharing one model depends on what the graph returns on each
    // call.
    this.expirationWarningModelProvider = new Factory<ExpirationWarningModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public ExpirationWarningModel get() {
        return Preconditions.checkNotNull(car2goGraph.expirationWarningModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.creditOverviewProvider = new Factory<CreditOverviewProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public CreditOverviewProvider get() {
        return Preconditions.checkNotNull(car2goGraph.creditOverviewProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.creditsCountryModelProvider = new Factory<CreditsCountryModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public CreditsCountryModel get() {
        return Preconditions.checkNotNull(car2goGraph.creditsCountryModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Four inputs, each read once when the presenter is first created; creditOverviewProvider and
    // creditsCountryModelProvider must already be assigned, which is why those adapters come just
    // above.
    this.creditOverviewPresenterProvider = DoubleCheck.provider(CreditOverviewPresenter_Factory.create(expirationWarningModelProvider, creditOverviewProvider, accountControllerProvider, creditsCountryModelProvider));

    this.creditPackagesProvider = new Factory<CreditPackagesProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public CreditPackagesProvider get() {
        return Preconditions.checkNotNull(car2goGraph.creditPackagesProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Uses expirationWarningModelProvider again; since that provider is not scoped here, this
    // presenter makes its own call to the graph.
    this.creditPackagesPresenterProvider = DoubleCheck.provider(CreditPackagesPresenter_Factory.create(creditPackagesProvider, expirationWarningModelProvider));

    this.expirationWarningPresenterProvider = DoubleCheck.provider(ExpirationWarningPresenter_Factory.create(expirationWarningModelProvider));

    // Context is asked of the graph on each get(); the scoped presenters that take it keep
    // whatever instance they received at creation.
    this.contextProvider = new Factory<Context>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(car2goGraph.context(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Depends on contextProvider, which is why the Context adapter is assigned immediately before
    // this line.
    this.creditMenuOptionsPresenterProvider = DoubleCheck.provider(CreditMenuOptionsPresenter_Factory.create(contextProvider, creditsCountryModelProvider, locationProvider));

    // After the common nine it takes the four scoped credit presenters, all assigned in the lines
    // above.
    this.creditsActivityMembersInjector = CreditsActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, creditOverviewPresenterProvider, creditPackagesPresenterProvider, expirationWarningPresenterProvider, creditMenuOptionsPresenterProvider);

    // Shared by the trips injector, the drawer menu presenter and the main activity injector, each
    // getting a fresh graph call.
    this.paymentsProvider = new Factory<PaymentsProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public PaymentsProvider get() {
        return Preconditions.checkNotNull(car2goGraph.paymentsProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // After the common nine and the CowPresenter it takes the payments provider and the
    // OpenPaymentsModel adapter named modelProvider.
    this.tripsActivityMembersInjector = TripsActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, paymentsProvider, modelProvider);

    this.uploadingStateProvider = new Factory<UploadingState>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public UploadingState get() {
        return Preconditions.checkNotNull(car2goGraph.uploadingState(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Takes the uploading state and account notifications providers after the common nine, with no
    // CowPresenter.
    this.accountActivityMembersInjector = AccountActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, uploadingStateProvider, accountNotificationsProvider);

    this.settingsProvider = new Factory<SettingsProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public SettingsProvider get() {
        return Preconditions.checkNotNull(car2goGraph.settingsProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.specialZoneProvider = new Factory<SpecialZoneProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public SpecialZoneProvider get() {
        return Preconditions.checkNotNull(car2goGraph.specialZoneProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Scoped settings presenter built from the settings and special zone providers just above;
    // both are also exposed through their own accessors.
    this.settingsPresenterProvider = DoubleCheck.provider(SettingsPresenter_Factory.create(settingsProvider, specialZoneProvider));

    this.mapProviderFactoryProvider = new Factory<MapProviderFactory>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public MapProviderFactory get() {
        return Preconditions.checkNotNull(car2goGraph.mapProviderFactory(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The longest injector in this method after the main activity: fifteen providers, including
    // the raw settingsPresenterProvider at position eleven.
    this.settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, settingsPresenterProvider, car2goTutorialControllerProvider, sharedPreferenceWrapperProvider, mapProviderFactoryProvider, regionModelProvider);

    // Supplies the EnvironmentManager to the onboarding, web view, main, vehicle info and EnterLvc
    // injectors.
    this.environmentProvider = new Factory<EnvironmentManager>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public EnvironmentManager get() {
        return Preconditions.checkNotNull(car2goGraph.environment(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Gets the environment and region model after the common nine, and no CowPresenter.
    this.onboardingActivityMembersInjector = OnboardingActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, environmentProvider, regionModelProvider);

    this.cowBaseActivityMembersInjector = CowBaseActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider);

    // Only the region model is added to the common nine here.
    this.regionActivityMembersInjector = RegionActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, regionModelProvider);

    this.openApiProvider = new Factory<OpenApiClient>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public OpenApiClient get() {
        return Preconditions.checkNotNull(car2goGraph.openApi(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.mapStateModelProvider = new Factory<MapStateModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public MapStateModel get() {
        return Preconditions.checkNotNull(car2goGraph.mapStateModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Combines map, open API, shared preference and map state providers; all four must be assigned
    // before this line, which is why the open API and map state adapters come just above.
    this.paymentDetailsActivityMembersInjector = PaymentDetailsActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, mapProviderFactoryProvider, openApiProvider, sharedPreferenceWrapperProvider, mapStateModelProvider);

    this.staticFilesApiProvider = new Factory<StaticFilesApi>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public StaticFilesApi get() {
        return Preconditions.checkNotNull(car2goGraph.staticFilesApi(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.currentLocationProvider = new Factory<CurrentLocationProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public CurrentLocationProvider get() {
        return Preconditions.checkNotNull(car2goGraph.currentLocationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Scoped presenter built from the current location provider; the contact injector also
    // receives that same provider directly.
    this.contactActivityPresenterProvider = DoubleCheck.provider(ContactActivityPresenter_Factory.create(currentLocationProvider));

    this.contactActivityMembersInjector = ContactActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, staticFilesApiProvider, currentLocationProvider, contactActivityPresenterProvider);

    this.currentCountryProvider = new Factory<CurrentCountryProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public CurrentCountryProvider get() {
        return Preconditions.checkNotNull(car2goGraph.currentCountryProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The privacy model is scoped and receives the same cached Activity as the tutorial controller
    // and the login presenter.
    this.privacyModelProvider = DoubleCheck.provider(PrivacyModel_Factory.create(currentCountryProvider, sharedPreferenceWrapperProvider, provideActivityProvider));

    // Depends on the scoped privacy model, so both resolve to one pair per component.
    this.privacyPresenterProvider = DoubleCheck.provider(PrivacyPresenter_Factory.create(privacyModelProvider));

    this.privacyActivityMembersInjector = PrivacyActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, privacyPresenterProvider);

    // Adds the static files API after the CowPresenter; the contact injector above takes the same
    // provider.
    this.legalActivityMembersInjector = LegalActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, staticFilesApiProvider);

    this.baseWebViewActivityMembersInjector = BaseWebViewActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, environmentProvider);

    this.damagesActivityMembersInjector = DamagesActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, cowClientProvider);

    this.locationModelProvider = new Factory<UserLocationModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public UserLocationModel get() {
        return Preconditions.checkNotNull(car2goGraph.locationModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Adds the user location model and the CowClient after the CowPresenter; the location model
    // adapter is placed just above to be ready in time.
    this.syveFenActivityMembersInjector = SyveFenActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, locationModelProvider, cowClientProvider);

    this.legalModelProvider = new Factory<LegalModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public LegalModel get() {
        return Preconditions.checkNotNull(car2goGraph.legalModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Scoped executor built on the scoped FragmentActivity and the graph's LegalModel.
    this.legalRequestsExecutorProvider = DoubleCheck.provider(LegalRequestsExecutor_Factory.create(provideFragmentActivityProvider, legalModelProvider));

    // Also built on provideFragmentActivityProvider, so it and the legal requests executor share
    // one FragmentActivity within a component.
    this.accountPresenterProvider = DoubleCheck.provider(AccountPresenter_Factory.create(provideFragmentActivityProvider));

    // Ties four providers together; the first get() creates the executor and the account presenter
    // if needed, and both stay cached, so later injections reuse the same AuthenticationModel.
    this.authenticationModelProvider = DoubleCheck.provider(AuthenticationModel_Factory.create(accountControllerProvider, legalRequestsExecutorProvider, accountPresenterProvider, authenticatedApiClientProvider));

    this.reservationModelProvider = new Factory<ReservationModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public ReservationModel get() {
        return Preconditions.checkNotNull(car2goGraph.reservationModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.pendingVehicleModelProvider = new Factory<PendingVehicleModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public PendingVehicleModel get() {
        return Preconditions.checkNotNull(car2goGraph.pendingVehicleModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.pendingAny2GoVehicleModelProvider = new Factory<PendingAny2GoVehicleModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public PendingAny2GoVehicleModel get() {
        return Preconditions.checkNotNull(car2goGraph.pendingAny2GoVehicleModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.pendingRadarModelProvider = new Factory<PendingRadarModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public PendingRadarModel get() {
        return Preconditions.checkNotNull(car2goGraph.pendingRadarModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.mapViewPortModelProvider = new Factory<MapViewPortModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public MapViewPortModel get() {
        return Preconditions.checkNotNull(car2goGraph.mapViewPortModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.permissionModelProvider = new Factory<PermissionModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public PermissionModel get() {
        return Preconditions.checkNotNull(car2goGraph.permissionModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Scoped presenter reading the region model, account controller and shared preferences once at
    // creation; the main activity injector receives it.
    this.regionPresenterProvider = DoubleCheck.provider(RegionPresenter_Factory.create(regionModelProvider, accountControllerProvider, sharedPreferenceWrapperProvider));

    this.creditsToggleProvider = new Factory<CreditsToggleProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public CreditsToggleProvider get() {
        return Preconditions.checkNotNull(car2goGraph.creditsToggleProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Ten inputs, all assigned above, including the scoped SmartLockProvider, so the drawer menu
    // and the login presenter hold the same smart lock object.
    this.drawerMenuPresenterProvider = DoubleCheck.provider(DrawerMenuPresenter_Factory.create(contextProvider, regionModelProvider, provideSmartLockProvider, accountControllerProvider, accountNotificationsProvider, currentLocationProvider, creditsToggleProvider, sharedPreferenceWrapperProvider, creditOverviewProvider, paymentsProvider));

    // The FragmentManager is scoped, so the navigation controller and anything reading it within
    // one component see a single manager.
    this.provideFragmentManagerProvider = DoubleCheck.provider(ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule));

    // This scoped controller is what fragmentStuff returns; it must come after the fragment
    // manager provider.
    this.fragmentNavigationControllerProvider = DoubleCheck.provider(FragmentNavigationController_Factory.create(provideFragmentManagerProvider));

    // Scoped what's-new presenter; contextProvider and creditsToggleProvider must both exist
    // before this line.
    this.whatsNewPresenterProvider = DoubleCheck.provider(WhatsNewPresenter_Factory.create(accountControllerProvider, creditsToggleProvider, contextProvider, sharedPreferenceWrapperProvider));

    this.closestVehicleProvider = new Factory<ClosestVehicleProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public ClosestVehicleProvider get() {
        return Preconditions.checkNotNull(car2goGraph.closestVehicleProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Takes twenty-nine providers, all assigned earlier in this method; closestVehicleProvider,
    // the last argument, is set just above. The order must match MainActivity_MembersInjector's
    // create parameters.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, car2goTutorialControllerProvider, sharedPreferenceWrapperProvider, authenticationModelProvider, reservationModelProvider, locationModelProvider, pendingVehicleModelProvider, pendingAny2GoVehicleModelProvider, pendingRadarModelProvider, mapViewPortModelProvider, permissionModelProvider, environmentProvider, regionPresenterProvider, paymentsProvider, drawerMenuPresenterProvider, provideSmartLockProvider, legalModelProvider, fragmentNavigationControllerProvider, whatsNewPresenterProvider, closestVehicleProvider);

    this.geocoderFactoryProvider = new Factory<GeocoderFactory>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public GeocoderFactory get() {
        return Preconditions.checkNotNull(car2goGraph.geocoderFactory(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.searchFavoriteDaoProvider = new Factory<SearchFavoriteModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public SearchFavoriteModel get() {
        return Preconditions.checkNotNull(car2goGraph.searchFavoriteDao(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Scoped model built from the Context, the geocoder factory and the search favorites adapter
    // assigned just above.
    this.searchPlacesModelProvider = DoubleCheck.provider(SearchPlacesModel_Factory.create(contextProvider, geocoderFactoryProvider, searchFavoriteDaoProvider));

    this.cameraOperatorModelProvider = new Factory<CameraOperatorModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public CameraOperatorModel get() {
        return Preconditions.checkNotNull(car2goGraph.cameraOperatorModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Scoped presenter combining the cached Activity with four other providers; it is the object
    // returned by the cameraOperatorPresenter accessor.
    this.cameraOperatorPresenterProvider = DoubleCheck.provider(CameraOperatorPresenter_Factory.create(provideActivityProvider, mapProviderFactoryProvider, geocoderFactoryProvider, cameraOperatorModelProvider, sharedPreferenceWrapperProvider));

    // The search injector receives both the scoped search places model and the scoped camera
    // operator presenter.
    this.searchActivityMembersInjector = SearchActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, mapProviderFactoryProvider, searchPlacesModelProvider, cameraOperatorPresenterProvider, sharedPreferenceWrapperProvider);

    // Fragment injectors do not take the common nine; this one needs only the environment,
    // location and CowClient providers.
    this.enterLvcFragmentMembersInjector = EnterLvcFragment_MembersInjector.create(environmentProvider, locationProvider, cowClientProvider);

    // RentalModel needs no constructor inputs; scoping it makes the rental fragment and the
    // rentalModel accessor share one instance per component.
    this.rentalModelProvider = DoubleCheck.provider(RentalModel_Factory.create());

    // Mixes scoped objects (tutorial controller, rental model) with graph-backed ones; the scoped
    // ones are shared with every other user in this component.
    this.rentalFragmentMembersInjector = RentalFragment_MembersInjector.create(locationProvider, car2goTutorialControllerProvider, sharedPreferenceWrapperProvider, rentalModelProvider, cowClientProvider, cowModelProvider);
  }

  /**
   * Continues wiring from initialize and reads fields it set, so it must only be called
   * afterwards.
   */
  private void initialize2(final Builder builder) {

    // Two providers, both assigned in initialize.
    this.syveFenCriteriaFragmentMembersInjector = SyveFenCriteriaFragment_MembersInjector.create(cowClientProvider, sharedPreferenceWrapperProvider);

    // After the CowPresenter it takes the environment, current location and shared preference
    // providers, all set in initialize.
    this.vehicleInfoScreenActivityMembersInjector = VehicleInfoScreenActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, environmentProvider, currentLocationProvider, sharedPreferenceWrapperProvider);

    // Graph-backed free minutes provider, used only by the free minutes injector below.
    this.freeMinutesProvider = new Factory<FreeMinutesProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public FreeMinutesProvider get() {
        return Preconditions.checkNotNull(car2goGraph.freeMinutesProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Fourteen providers; the free minutes adapter is the only one set in this method, the others
    // come from initialize.
    this.freeMinutesActivityMembersInjector = FreeMinutesActivity_MembersInjector.create(locationProvider, cloudMessagingProviderImplProvider, serverRadarModelProvider, cowModelProvider, accountControllerProvider, vehicleLoadingStateProvider, authenticatedApiClientProvider, revalidationEncodingModelProvider, reservationAlarmManagerProvider, cowPresenterProvider, freeMinutesProvider, regionModelProvider, creditsToggleProvider, sharedPreferenceWrapperProvider);

    // Exposed through outageMessageApiClient; every call asks the graph again.
    this.outageMessageApiClientProvider = new Factory<OutageMessageProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public OutageMessageProvider get() {
        return Preconditions.checkNotNull(car2goGraph.outageMessageApiClient(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.clientProvider = new Factory<OpenPaymentsApiClient>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public OpenPaymentsApiClient get() {
        return Preconditions.checkNotNull(car2goGraph.client(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The adapters from here on serve accessors only, so their order among themselves does not
    // matter, as long as they run before the component is used.
    this.radarProvider = new Factory<RadarProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public RadarProvider get() {
        return Preconditions.checkNotNull(car2goGraph.radarProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.localRadarModelProvider = new Factory<LocalRadarManager>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public LocalRadarManager get() {
        return Preconditions.checkNotNull(car2goGraph.localRadarModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.syveFenModelProvider = new Factory<SyveFenModel>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public SyveFenModel get() {
        return Preconditions.checkNotNull(car2goGraph.syveFenModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.pendingVehicleProvider = new Factory<PendingVehicleProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public PendingVehicleProvider get() {
        return Preconditions.checkNotNull(car2goGraph.pendingVehicleProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.locationPricingProvider = new Factory<LocationsPricingProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public LocationsPricingProvider get() {
        return Preconditions.checkNotNull(car2goGraph.locationPricingProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.vehicleProvider = new Factory<VehicleProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public VehicleProvider get() {
        return Preconditions.checkNotNull(car2goGraph.vehicleProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.amgVehicleProvider = new Factory<Any2GoVehicleProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public Any2GoVehicleProvider get() {
        return Preconditions.checkNotNull(car2goGraph.amgVehicleProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.amgVehicleListProvider = new Factory<Any2GoVehicleListProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public Any2GoVehicleListProvider get() {
        return Preconditions.checkNotNull(car2goGraph.amgVehicleListProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.daltemexProvider = new Factory<DaltemexProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public DaltemexProvider get() {
        return Preconditions.checkNotNull(car2goGraph.daltemexProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.gasStationProvider = new Factory<GasStationProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public GasStationProvider get() {
        return Preconditions.checkNotNull(car2goGraph.gasStationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Scoped presenter; the first rateTheAppPresenter call builds it from the Context and shared
    // preferences, and later calls return the same instance.
    this.rateTheAppPresenterProvider = DoubleCheck.provider(RateTheAppPresenter_Factory.create(contextProvider, sharedPreferenceWrapperProvider));

    this.preferenceCacheProvider = new Factory<SharedPreferenceCache>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public SharedPreferenceCache get() {
        return Preconditions.checkNotNull(car2goGraph.preferenceCache(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Last field to be assigned; it backs the zoneProvider accessor.
    this.zoneProvider = new Factory<ZoneProvider>() {
      private final Car2goGraph car2goGraph = builder.car2goGraph;

      @Override
      public ZoneProvider get() {
        return Preconditions.checkNotNull(car2goGraph.zoneProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
  }

  /**
   * Runs the prepared injector on the given instance. Calling it twice on the same activity fills
   * the fields again: graph-backed values are fetched anew, scoped ones come back unchanged.
   */
  @Override
  public void inject(GarraRioActivity garraRioActivity) {
    garraRioActivityMembersInjector.injectMembers(garraRioActivity);
  }

  /**
   * Login screens get the login presenter scoped to this component, so two LoginActivity objects
   * injected from one component share it.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(ResetPinActivity resetPinActivity) {
    resetPinActivityMembersInjector.injectMembers(resetPinActivity);
  }

  @Override
  public void inject(ShowPinActivity showPinActivity) {
    showPinActivityMembersInjector.injectMembers(showPinActivity);
  }

  @Override
  public void inject(OpenPaymentsActivity openPaymentsActivity) {
    openPaymentsActivityMembersInjector.injectMembers(openPaymentsActivity);
  }

  /**
   * Fills only the common nine fields, whatever concrete activity is passed in.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(CreditsActivity creditsActivity) {
    creditsActivityMembersInjector.injectMembers(creditsActivity);
  }

  @Override
  public void inject(TripsActivity tripsActivity) {
    tripsActivityMembersInjector.injectMembers(tripsActivity);
  }

  @Override
  public void inject(AccountActivity accountActivity) {
    accountActivityMembersInjector.injectMembers(accountActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override
  public void inject(OnboardingActivity onboardingActivity) {
    onboardingActivityMembersInjector.injectMembers(onboardingActivity);
  }

  /**
   * Fills the common nine plus the shared CowPresenter.
   */
  @Override
  public void inject(CowBaseActivity cowBaseActivity) {
    cowBaseActivityMembersInjector.injectMembers(cowBaseActivity);
  }

  @Override
  public void inject(RegionActivity regionActivity) {
    regionActivityMembersInjector.injectMembers(regionActivity);
  }

  @Override
  public void inject(PaymentDetailsActivity paymentDetailsActivity) {
    paymentDetailsActivityMembersInjector.injectMembers(paymentDetailsActivity);
  }

  @Override
  public void inject(ContactActivity contactActivity) {
    contactActivityMembersInjector.injectMembers(contactActivity);
  }

  @Override
  public void inject(PrivacyActivity privacyActivity) {
    privacyActivityMembersInjector.injectMembers(privacyActivity);
  }

  @Override
  public void inject(LegalActivity legalActivity) {
    legalActivityMembersInjector.injectMembers(legalActivity);
  }

  @Override
  public void inject(BaseWebViewActivity baseWebViewActivity) {
    baseWebViewActivityMembersInjector.injectMembers(baseWebViewActivity);
  }

  @Override
  public void inject(DamagesActivity damagesActivity) {
    damagesActivityMembersInjector.injectMembers(damagesActivity);
  }

  @Override
  public void inject(SyveFenActivity syveFenActivity) {
    syveFenActivityMembersInjector.injectMembers(syveFenActivity);
  }

  /**
   * Fills all twenty-nine fields; scoped objects such as the drawer menu presenter are created on
   * the first injection if nothing else has asked for them.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  /**
   * The fragment receives only three values, none of them scoped in this component.
   */
  @Override
  public void inject(EnterLvcFragment enterLvcFragment) {
    enterLvcFragmentMembersInjector.injectMembers(enterLvcFragment);
  }

  /**
   * Shares the scoped tutorial controller and RentalModel with the other users in this component.
   */
  @Override
  public void inject(RentalFragment rentalFragment) {
    rentalFragmentMembersInjector.injectMembers(rentalFragment);
  }

  @Override
  public void inject(SyveFenCriteriaFragment syveFenCriteriaFragment) {
    syveFenCriteriaFragmentMembersInjector.injectMembers(syveFenCriteriaFragment);
  }

  @Override
  public void inject(VehicleInfoScreenActivity vehicleInfoScreenActivity) {
    vehicleInfoScreenActivityMembersInjector.injectMembers(vehicleInfoScreenActivity);
  }

  @Override
  public void inject(FreeMinutesActivity freeMinutesActivity) {
    freeMinutesActivityMembersInjector.injectMembers(freeMinutesActivity);
  }

  /**
   * Returns the scoped FragmentNavigationController, so repeated calls give the same controller,
   * tied to the module's FragmentManager.
   */
  @Override
  public FragmentNavigationController fragmentStuff() {
    return fragmentNavigationControllerProvider.get();
  }

  /**
   * Asks the graph on every call; nothing is cached here.
   */
  @Override
  public StaticFilesApi staticFilesApi() {
    return staticFilesApiProvider.get();
  }

  /**
   * Passes through to the graph each time.
   */
  @Override
  public SharedPreferenceWrapper sharedPreferenceWrapper() {
    return sharedPreferenceWrapperProvider.get();
  }

  @Override
  public AccountController accountController() {
    return accountControllerProvider.get();
  }

  /**
   * Returns the graph's CameraOperatorModel, not the scoped presenter exposed by
   * cameraOperatorPresenter.
   */
  @Override
  public CameraOperatorModel cameraOperator() {
    return cameraOperatorModelProvider.get();
  }

  @Override
  public MapStateModel mapStateModel() {
    return mapStateModelProvider.get();
  }

  @Override
  public CurrentLocationProvider currentLocationProvider() {
    return currentLocationProvider.get();
  }

  @Override
  public PendingVehicleModel pendingVehicleModel() {
    return pendingVehicleModelProvider.get();
  }

  @Override
  public PendingAny2GoVehicleModel pendingAny2GoVehicleModel() {
    return pendingAny2GoVehicleModelProvider.get();
  }

  @Override
  public PendingRadarModel pendingRadarModel() {
    return pendingRadarModelProvider.get();
  }

  @Override
  public UserLocationModel locationModel() {
    return locationModelProvider.get();
  }

  @Override
  public RegionModel regionModel() {
    return regionModelProvider.get();
  }

  @Override
  public OutageMessageProvider outageMessageApiClient() {
    return outageMessageApiClientProvider.get();
  }

  @Override
  public ReservationModel reservationModel() {
    return reservationModelProvider.get();
  }

  /**
   * Scoped: the first call creates the RentalModel and later calls, along with the rental fragment
   * injector, get that same object.
   */
  @Override
  public RentalModel rentalModel() {
    return rentalModelProvider.get();
  }

  @Override
  public ReservationNotificationHandler reservationAlarmManager() {
    return reservationAlarmManagerProvider.get();
  }

  /**
   * Fresh graph call each time; presenters built earlier keep the Context they received when they
   * were created.
   */
  @Override
  public Context context() {
    return contextProvider.get();
  }

  /**
   * Returns the same controller that was injected into the activities and fragments of this
   * component.
   */
  @Override
  public Car2goTutorialController tutorialController() {
    return car2goTutorialControllerProvider.get();
  }

  @Override
  public CowModel cowModel() {
    return cowModelProvider.get();
  }

  @Override
  public CowClient cowClient() {
    return cowClientProvider.get();
  }

  @Override
  public GeocoderFactory geocoderFactory() {
    return geocoderFactoryProvider.get();
  }

  /**
   * Scoped presenter; calling this first builds it, including the cached Activity if that does not
   * yet exist.
   */
  @Override
  public CameraOperatorPresenter cameraOperatorPresenter() {
    return cameraOperatorPresenterProvider.get();
  }

  @Override
  public LocationProvider locationProvider() {
    return locationProvider.get();
  }

  @Override
  public MapProviderFactory mapProviderFactory() {
    return mapProviderFactoryProvider.get();
  }

  @Override
  public RadarProvider radarProvider() {
    return radarProvider.get();
  }

  @Override
  public LocalRadarManager localRadarModel() {
    return localRadarModelProvider.get();
  }

  @Override
  public ServerRadarManager serverRadarModel() {
    return serverRadarModelProvider.get();
  }

  @Override
  public SyveFenModel syveFenModel() {
    return syveFenModelProvider.get();
  }

  @Override
  public MapViewPortModel mapViewPortModel() {
    return mapViewPortModelProvider.get();
  }

  @Override
  public PendingVehicleProvider pendingVehicleProvider() {
    return pendingVehicleProvider.get();
  }

  @Override
  public LocationsPricingProvider locationPricingProvider() {
    return locationPricingProvider.get();
  }

  @Override
  public VehicleProvider vehicleProvider() {
    return vehicleProvider.get();
  }

  @Override
  public Any2GoVehicleProvider amgVehicleProvider() {
    return amgVehicleProvider.get();
  }

  @Override
  public Any2GoVehicleListProvider amgVehicleListProvider() {
    return amgVehicleListProvider.get();
  }

  @Override
  public DaltemexProvider daltemexProvider() {
    return daltemexProvider.get();
  }

  @Override
  public GasStationProvider gasStationProvider() {
    return gasStationProvider.get();
  }

  /**
   * Scoped; built from the Context and shared preferences on the first call.
   */
  @Override
  public RateTheAppPresenter rateTheAppPresenter() {
    return rateTheAppPresenterProvider.get();
  }

  @Override
  public SettingsProvider settingsProvider() {
    return settingsProvider.get();
  }

  @Override
  public VehicleLoadingStateProvider vehicleLoadingStateProvider() {
    return vehicleLoadingStateProvider.get();
  }

  @Override
  public ZoneProvider zoneProvider() {
    return zoneProvider.get();
  }

  @Override
  public SpecialZoneProvider specialZoneProvider() {
    return specialZoneProvider.get();
  }

  /**
   * Collects the three inputs build needs. A Builder may be reused, but each component copies the
   * graph into its adapters during construction, so later setter calls affect only components
   * built afterwards.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    /**
     * No setter exists for this field, so it is always null until build fills it with a default.
     */
    private SmartLockModule smartLockModule;
    private Car2goGraph car2goGraph;

    private Builder() {
    }

    /**
     * Checks are ordered: with both required inputs missing, the ActivityModule message is the one
     * thrown. For example, builder().car2goGraph(g).build() throws IllegalStateException naming
     * ActivityModule's canonical class name.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Optional input: when unset, a new SmartLockModule is created, and because nothing else
      // sets it, every build ends up on this branch.
      if (smartLockModule == null) {
        this.smartLockModule = new SmartLockModule();
      }
      // Required even though the graph is used only lazily; failing here keeps a missing graph
      // from turning into null-pointer errors on the first provider call.
      if (car2goGraph == null) {
        throw new IllegalStateException(Car2goGraph.class.getCanonicalName() + " must be set");
      }
      // Returns the interface type, so callers see only ActivityComponent's methods and not this
      // class.
      return new DaggerActivityComponent(this);
    }

    /**
     * checkNotNull rejects null right at this call, so a missing module is reported where it was
     * passed, not later in build. Returns this so that calls can be chained.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Replaces any earlier graph for builds that follow; components already built keep the graph
     * they copied.
     */
    public Builder car2goGraph(Car2goGraph car2goGraph) {
      this.car2goGraph = Preconditions.checkNotNull(car2goGraph);
      return this;
    }
  }
}
