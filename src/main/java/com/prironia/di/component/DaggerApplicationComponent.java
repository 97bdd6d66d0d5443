/*
 * Builds the application-wide object graph. A builder collects the modules, the constructor wires
 * every dependency into providers in two passes, and the component then serves instances through
 * getter methods and fills fields of Android classes through its inject methods. Most bindings are
 * wrapped in DoubleCheck.provider, so each of those types is created once, on first request, and
 * that one instance is shared by every consumer and getter in this component. The wiring passes
 * call no get(), so services are first requested through a getter, an inject call or a dependent
 * provider. Because each factory receives the provider fields as they stand when it is created,
 * every provider must be assigned before anything that takes it as an argument.
 */
package com.prironia.di.component;

import a.a.DoubleCheck;
import a.a.MembersInjectors;
import a.a.Preconditions;
import a.MembersInjector;

import android.content.ContentResolver;
import android.content.Context;

import c.a.Provider;

import com.prironia.account.AccountActivity;
import com.prironia.account.AccountActivity_MembersInjector;
import com.prironia.account.AccountController;
import com.prironia.account.AccountController_Factory;
import com.prironia.account.LegalModel;
import com.prironia.account.LegalModel_Factory;
import com.prironia.account.ResetPasswordActivity;
import com.prironia.account.ResetPasswordActivity_MembersInjector;
import com.prironia.account.ResultIfLoggedInTransformer;
import com.prironia.account.ResultIfLoggedInTransformer_Factory;
import com.prironia.any2go.api.Any2GoApi;
import com.prironia.any2go.api.Any2GoVehicleProvider;
import com.prironia.any2go.api.Any2GoVehicleProvider_Factory;
import com.prironia.any2go.list.Any2GoVehicleListProvider;
import com.prironia.any2go.list.Any2GoVehicleListProvider_Factory;
import com.prironia.any2go.list.PendingAny2GoVehicleModel;
import com.prironia.any2go.list.PendingAny2GoVehicleModel_Factory;
import com.prironia.application.Application;
import com.prironia.application.Application_MembersInjector;
import com.prironia.application.TrafficCounter_Factory;
import com.prironia.auth.lib.AuthRestAdapter;
import com.prironia.authentication.AuthenticatedRequestProvider;
import com.prironia.authentication.AuthenticatedRequestProvider_Factory;
import com.prironia.authentication.ClearCacheOnLogoutTransformer;
import com.prironia.authentication.ClearCacheOnLogoutTransformer_Factory;
import com.prironia.authentication.OAuthTokenProvider;
import com.prironia.authentication.OAuthTokenProvider_Factory;
import com.prironia.communication.api.GoogleMapsApi;
import com.prironia.communication.api.RestAdapterComponentProvider;
import com.prironia.communication.api.RestAdapterComponentProvider_Factory;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient_Factory;
import com.prironia.communication.api.authenticated.AuthenticatedPreconditionsManager;
import com.prironia.communication.api.authenticated.AuthenticatedPreconditionsManager_Factory;
import com.prironia.communication.api.authenticated.FreeMinutesProvider;
import com.prironia.communication.api.authenticated.FreeMinutesProvider_Factory;
import com.prironia.communication.api.authenticated.OpenPaymentsApiClient;
import com.prironia.communication.api.authenticated.OpenPaymentsApiClient_Factory;
import com.prironia.communication.api.cache.C2gCreditsToggleCache;
import com.prironia.communication.api.cache.C2gCreditsToggleCache_Factory;
import com.prironia.communication.api.cache.DriversCache;
import com.prironia.communication.api.cache.DriversCache_Factory;
import com.prironia.communication.api.cache.LegalEntitiesCache;
import com.prironia.communication.api.cache.LegalEntitiesCache_Factory;
import com.prironia.communication.api.cache.LocationCache;
import com.prironia.communication.api.cache.LocationCache_Factory;
import com.prironia.communication.api.cache.NotificationsCache;
import com.prironia.communication.api.cache.NotificationsCache_Factory;
import com.prironia.communication.api.cache.WhiteListFeatureCache;
import com.prironia.communication.api.cache.WhiteListFeatureCache_Factory;
import com.prironia.communication.api.openapi.OpenApi;
import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.communication.api.openapi.OpenApiClient_Factory;
import com.prironia.communication.api.outage.OutageMessageApi;
import com.prironia.communication.api.outage.OutageMessageProvider;
import com.prironia.communication.api.outage.OutageMessageProvider_Factory;
import com.prironia.communication.api.polygon.PolygonApi;
import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.communication.net.cache.NetworkCache;
import com.prironia.communication.service.ReservationService;
import com.prironia.communication.service.ReservationService_MembersInjector;
import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowAnalytics;
import com.prironia.cow.lifecycle.application.CowAnalytics_Factory;
import com.prironia.cow.lifecycle.application.CowApplicationLifecyclePresenter;
import com.prironia.cow.lifecycle.application.CowApplicationLifecyclePresenter_Factory;
import com.prironia.cow.lifecycle.application.CowConnectivity;
import com.prironia.cow.lifecycle.application.CowConnectivity_Factory;
import com.prironia.cow.lifecycle.application.CowListener;
import com.prironia.cow.lifecycle.application.CowListener_Factory;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.cow.lifecycle.application.CowModel_Factory;
import com.prironia.cow.lifecycle.application.CowServiceManager;
import com.prironia.cow.lifecycle.application.CowServiceManager_Factory;
import com.prironia.cow.lifecycle.application.CowSubscribedLocations;
import com.prironia.cow.lifecycle.application.CowSubscribedLocations_Factory;
import com.prironia.cow.lifecycle.application.InitIntentFactory_Factory;
import com.prironia.credits.CreditOverviewProvider;
import com.prironia.credits.CreditOverviewProvider_Factory;
import com.prironia.credits.CreditPackagesProvider;
import com.prironia.credits.CreditPackagesProvider_Factory;
import com.prironia.credits.CreditsCountryModel;
import com.prironia.credits.CreditsCountryModel_Factory;
import com.prironia.credits.CreditsToggleProvider;
import com.prironia.credits.CreditsToggleProvider_Factory;
import com.prironia.credits.ExpirationWarningModel;
import com.prironia.credits.ExpirationWarningModel_Factory;
import com.prironia.di.module.ApiModule;
import com.prironia.di.module.ApiModule_ProvideAny2GoApiFactory;
import com.prironia.di.module.ApiModule_ProvideApiLoadingStateProviderFactory;
import com.prironia.di.module.ApiModule_ProvideAuthRestAdapterFactory;
import com.prironia.di.module.ApiModule_ProvideBaiduGeocodingApiFactory;
import com.prironia.di.module.ApiModule_ProvideCowClientFactory;
import com.prironia.di.module.ApiModule_ProvideCowLoadingStateProviderFactory;
import com.prironia.di.module.ApiModule_ProvideGoogleGeocodingApiFactory;
import com.prironia.di.module.ApiModule_ProvideGoogleMapsApiFactory;
import com.prironia.di.module.ApiModule_ProvideOpenApiFactory;
import com.prironia.di.module.ApiModule_ProvideOpenPaymentsApiFactory;
import com.prironia.di.module.ApiModule_ProvideOutageMessageApiFactory;
import com.prironia.di.module.ApiModule_ProvidePolygonApiFactory;
import com.prironia.di.module.ApiModule_ProvideRadarApiFactory;
import com.prironia.di.module.ApiModule_ProvideStaticFilesApiFactory;
import com.prironia.di.module.ApplicationModule;
import com.prironia.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.prironia.di.module.ApplicationModule_ProvideApplicationFactory;
import com.prironia.di.module.ApplicationModule_ProvideContentResolverFactory;
import com.prironia.di.module.ApplicationModule_ProvideSharedPreferenceWrapperFactory;
import com.prironia.di.module.ErrorHandlingModule;
import com.prironia.di.module.ErrorHandlingModule_ProvideCustomExceptionErrorHandlerFactory;
import com.prironia.di.module.ErrorHandlingModule_ProvideLoggingErrorHandlerFactory;
import com.prironia.di.module.GsonModule;
import com.prironia.di.module.GsonModule_ProvideCar2GoBackendGsonInstanceFactory;
import com.prironia.di.module.GsonModule_ProvideDefaultGsonInstanceFactory;
import com.prironia.di.module.MapsModule;
import com.prironia.di.module.MapsModule_ProvideMapProviderFactoryFactory;
import com.prironia.di.module.ModelModule;
import com.prironia.di.module.ModelModule_ProvideCurrentLocationProviderFactory;
import com.prironia.di.module.NetworkModule;
import com.prironia.di.module.NetworkModule_ProvideClientFactory;
import com.prironia.di.module.NetworkModule_ProvideNetworkCacheFactory;
import com.prironia.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.prironia.fragment.dialog.AcceptTermsDialogFragment;
import com.prironia.fragment.dialog.AcceptTermsDialogFragment_MembersInjector;
import com.prironia.fragment.dialog.ConfirmRentDialog;
import com.prironia.fragment.dialog.ConfirmRentDialog_MembersInjector;
import com.prironia.fragment.dialog.FingerprintAuthenticationDialogFragment;
import com.prironia.fragment.dialog.FingerprintAuthenticationDialogFragment_MembersInjector;
import com.prironia.geocoder.baidu.BaiduGeocodingApi;
import com.prironia.geocoder.google.GoogleGeocodingApi;
import com.prironia.location.CurrentCountryProvider;
import com.prironia.location.CurrentCountryProvider_Factory;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.RegionModel;
import com.prironia.location.RegionModel_Factory;
import com.prironia.location.StoreRegionFromLoginTransformer;
import com.prironia.location.StoreRegionFromLoginTransformer_Factory;
import com.prironia.location.UserLocationModel;
import com.prironia.location.UserLocationModel_Factory;
import com.prironia.map.MapViewPortModel;
import com.prironia.map.MapViewPortModel_Factory;
import com.prironia.map.camera.CameraOperatorModel;
import com.prironia.map.camera.CameraOperatorModel_Factory;
import com.prironia.map.selection.PendingVehicleModel;
import com.prironia.map.selection.PendingVehicleModel_Factory;
import com.prironia.map.selection.PendingVehicleProvider;
import com.prironia.map.selection.PendingVehicleProvider_Factory;
import com.prironia.model.Vehicle;
import com.prironia.payment.OpenPaymentsModel;
import com.prironia.payment.OpenPaymentsModel_Factory;
import com.prironia.payment.PaymentsProvider;
import com.prironia.payment.PaymentsProvider_Factory;
import com.prironia.payment.pricing.LocationsPricingProvider;
import com.prironia.payment.pricing.LocationsPricingProvider_Factory;
import com.prironia.persist.EnvironmentManager;
import com.prironia.persist.EnvironmentManager_Factory;
import com.prironia.provider.AccountNotificationsProvider;
import com.prironia.provider.AccountNotificationsProvider_Factory;
import com.prironia.provider.GasStationProvider;
import com.prironia.provider.GasStationProvider_Factory;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.LocationProvider_Factory;
import com.prironia.provider.SpecialZoneProvider;
import com.prironia.provider.SpecialZoneProvider_Factory;
import com.prironia.provider.UsersWhiteListTogglesProvider;
import com.prironia.provider.UsersWhiteListTogglesProvider_Factory;
import com.prironia.provider.ZoneProvider;
import com.prironia.provider.ZoneProvider_Factory;
import com.prironia.provider.daltemex.EmptyDaltemexProvider;
import com.prironia.provider.daltemex.EmptyDaltemexProvider_Factory;
import com.prironia.provider.daltemex.DaltemexProvider;
import com.prironia.provider.daltemex.DaltemexProvider_Factory;
import com.prironia.provider.vehicle.ApiVehicleProvider;
import com.prironia.provider.vehicle.ApiVehicleProvider_Factory;
import com.prironia.provider.vehicle.ClosestVehicleProvider;
import com.prironia.provider.vehicle.ClosestVehicleProvider_Factory;
import com.prironia.provider.vehicle.CowVehicleProvider;
import com.prironia.provider.vehicle.CowVehicleProvider_Factory;
import com.prironia.provider.vehicle.ReservedApiVehicleProvider;
import com.prironia.provider.vehicle.ReservedApiVehicleProvider_Factory;
import com.prironia.provider.vehicle.ThrottledCowVehicleProvider;
import com.prironia.provider.vehicle.ThrottledCowVehicleProvider_Factory;
import com.prironia.provider.vehicle.UnreservedApiVehicleProvider;
import com.prironia.provider.vehicle.UnreservedApiVehicleProvider_Factory;
import com.prironia.provider.vehicle.VehicleProvider;
import com.prironia.provider.vehicle.VehicleProvider_Factory;
import com.prironia.provider.vehicle.loading.LoadingStateProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider_Factory;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.CloudMessagingProviderImpl_Factory;
import com.prironia.radar.LocalRadarManager;
import com.prironia.radar.LocalRadarManager_Factory;
import com.prironia.radar.PendingRadarModel;
import com.prironia.radar.PendingRadarModel_Factory;
import com.prironia.radar.RadarListFragment;
import com.prironia.radar.RadarListFragment_MembersInjector;
import com.prironia.radar.RadarNotificationProvider;
import com.prironia.radar.RadarNotificationProvider_Factory;
import com.prironia.radar.RadarProvider;
import com.prironia.radar.RadarProvider_Factory;
import com.prironia.radar.RadarPushService;
import com.prironia.radar.RadarPushService_MembersInjector;
import com.prironia.radar.ServerRadarManager;
import com.prironia.radar.ServerRadarManager_Factory;
import com.prironia.radar.api.RadarApi;
import com.prironia.region.GeocoderFactory;
import com.prironia.region.GeocoderFactory_Factory;
import com.prironia.region.GpsPositionProviderImpl;
import com.prironia.region.GpsPositionProviderImpl_Factory;
import com.prironia.region.MapProviderFactory;
import com.prironia.region.MapStateModel;
import com.prironia.region.MapStateModel_Factory;
import com.prironia.reservation.ReservationModel;
import com.prironia.reservation.ReservationModel_Factory;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.reservation.notification.ReservationNotificationHandler_Factory;
import com.prironia.revalidation.EncodedPhotoLoader;
import com.prironia.revalidation.EncodedPhotoLoader_Factory;
import com.prironia.revalidation.RevalidationActivity;
import com.prironia.revalidation.RevalidationActivity_MembersInjector;
import com.prironia.revalidation.RevalidationApiClient;
import com.prironia.revalidation.RevalidationApiClient_Factory;
import com.prironia.revalidation.RevalidationEncodingModel;
import com.prironia.revalidation.RevalidationEncodingModel_Factory;
import com.prironia.revalidation.RevalidationService;
import com.prironia.revalidation.RevalidationService_MembersInjector;
import com.prironia.revalidation.UploadingState;
import com.prironia.revalidation.UploadingState_Factory;
import com.prironia.search.SearchFavoriteModel;
import com.prironia.search.SearchFavoriteModel_Factory;
import com.prironia.settings.SettingsProvider;
import com.prironia.settings.SettingsProvider_Factory;
import com.prironia.sharedpreferences.CloudMessagingPreferences;
import com.prironia.sharedpreferences.CloudMessagingPreferences_Factory;
import com.prironia.sharedpreferences.PermissionModel;
import com.prironia.sharedpreferences.PermissionModel_Factory;
import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.prironia.sharedpreferences.SharedPreferenceCache_Factory;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.trip.SyveFenModel;
import com.prironia.trip.SyveFenModel_Factory;
import com.prironia.trip.EnterPinFragment;
import com.prironia.trip.EnterPinFragment_MembersInjector;
import com.google.b.Gson;
import com.squareup.a.OkHttpClient;

import retrofit.ErrorHandler;
import retrofit.client.Client;

/**
 * Implements ApplicationComponent by holding one provider or members-injector field per binding;
 * the constructor fills every field once and afterwards they are only read.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Cached preferences wrapper from ApplicationModule; many consumers below take it, including the
   * environment, region, GPS, geocoder, maps, settings and permission bindings and several
   * injectors.
   */
  private Provider<SharedPreferenceWrapper> provideSharedPreferenceWrapperProvider;

  /**
   * Members injectors are not wrapped in DoubleCheck; each holds the providers its target needs,
   * and the matching inject method delegates to it.
   */
  private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

  /**
   * Cached application Context from ApplicationModule; it is passed to most factories in both
   * wiring passes.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Cached environment manager; it feeds the rest adapter components, the polygon API, the
   * revalidation client, the OAuth token provider and the cow service manager.
   */
  private Provider<EnvironmentManager> environmentManagerProvider;

  private MembersInjector<AcceptTermsDialogFragment> acceptTermsDialogFragmentMembersInjector;

  /**
   * Cached network cache shared by the OkHttp client, the logout transformer, the open payments
   * API and the revalidation client, so all of them act on one cache instance.
   */
  private Provider<NetworkCache> provideNetworkCacheProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Retrofit Client built on top of the shared OkHttp client; most API bindings take this rather
   * than the OkHttp client itself.
   */
  private Provider<Client> provideClientProvider;

  private Provider<RestAdapterComponentProvider> restAdapterComponentProvider;

  /**
   * Error handler used only by OpenApi and AuthRestAdapter; every other API binding takes the
   * logging handler instead.
   */
  private Provider<ErrorHandler> provideCustomExceptionErrorHandlerProvider;

  /**
   * Gson instance for backend payloads, distinct from the default Gson; it goes to OpenApi,
   * AuthRestAdapter, open payments, static files, polygon and Any2Go bindings.
   */
  private Provider<Gson> provideCar2GoBackendGsonInstanceProvider;

  private Provider<OpenApi> provideOpenApiProvider;

  private Provider<SharedPreferenceCache> sharedPreferenceCacheProvider;

  /**
   * Default Gson used by the preference-backed caches and the two geocoding APIs, never by the
   * backend APIs.
   */
  private Provider<Gson> provideDefaultGsonInstanceProvider;

  private Provider<C2gCreditsToggleCache> c2gCreditsToggleCacheProvider;

  private Provider<OpenApiClient> openApiClientProvider;

  private Provider<LocationCache> locationCacheProvider;

  private Provider<MapStateModel> mapStateModelProvider;

  private Provider<GpsPositionProviderImpl> gpsPositionProviderImplProvider;

  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<UserLocationModel> userLocationModelProvider;

  /**
   * Cached region model with six inputs; location, cloud messaging, login transformer,
   * preconditions, geocoder and open payments bindings all receive this same instance.
   */
  private Provider<RegionModel> regionModelProvider;

  private Provider<LocationProvider> locationProvider;

  private Provider<CloudMessagingPreferences> cloudMessagingPreferencesProvider;

  private Provider<CloudMessagingProviderImpl> cloudMessagingProviderImplProvider;

  /**
   * Logging error handler; the radar, geocoding, maps, open payments, static files, outage,
   * polygon and Any2Go APIs use this one.
   */
  private Provider<ErrorHandler> provideLoggingErrorHandlerProvider;

  private Provider<RadarApi> provideRadarApiProvider;

  private Provider<LocalRadarManager> localRadarManagerProvider;

  private Provider<ServerRadarManager> serverRadarManagerProvider;

  private Provider<CowAnalytics> cowAnalyticsProvider;

  private Provider<CowConnectivity> cowConnectivityProvider;

  private Provider<CowSubscribedLocations> cowSubscribedLocationsProvider;

  private Provider<CowModel> cowModelProvider;

  /**
   * Not wrapped in DoubleCheck, so get() goes straight to the factory with no caching added here;
   * only the account controller takes it.
   */
  private Provider<StoreRegionFromLoginTransformer> storeRegionFromLoginTransformerProvider;

  /**
   * Also uncached; like the login transformer, it is handed only to the account controller.
   */
  private Provider<ClearCacheOnLogoutTransformer> clearCacheOnLogoutTransformerProvider;

  private Provider<AccountController> accountControllerProvider;

  private Provider<CowClient> provideCowClientProvider;

  /**
   * Same type as the field below; the two are told apart only by which field holds them, so
   * swapping them would still compile but mix cow and API loading state.
   */
  private Provider<LoadingStateProvider> provideCowLoadingStateProvider;

  /**
   * Loading-state provider for API vehicle loading; built from ApiModule alone, with no client
   * dependency.
   */
  private Provider<LoadingStateProvider> provideApiLoadingStateProvider;

  private Provider<MapViewPortModel> mapViewPortModelProvider;

  /**
   * Cached current-location provider; zone, gas station, pricing, vehicle, outage, credits and cow
   * bindings all depend on it.
   */
  private Provider<CurrentLocationProvider> provideCurrentLocationProvider;

  private Provider<VehicleLoadingStateProvider> vehicleLoadingStateProvider;

  private Provider<AuthenticatedPreconditionsManager> authenticatedPreconditionsManagerProvider;

  private Provider<AuthRestAdapter> provideAuthRestAdapterProvider;

  private Provider<LegalEntitiesCache> legalEntitiesCacheProvider;

  private Provider<DriversCache> driversCacheProvider;

  private Provider<NotificationsCache> notificationsCacheProvider;

  private Provider<WhiteListFeatureCache> whiteListFeatureCacheProvider;

  /**
   * Cached authenticated client; a large share of account, payment, credits and reservation
   * bindings below take this one instance.
   */
  private Provider<AuthenticatedApiClient> authenticatedApiClientProvider;

  private Provider<EncodedPhotoLoader> encodedPhotoLoaderProvider;

  private Provider<RevalidationEncodingModel> revalidationEncodingModelProvider;

  private Provider<ReservationNotificationHandler> reservationNotificationHandlerProvider;

  private Provider<UploadingState> uploadingStateProvider;

  private Provider<AccountNotificationsProvider> accountNotificationsProvider;

  private MembersInjector<AccountActivity> accountActivityMembersInjector;

  private MembersInjector<ReservationService> reservationServiceMembersInjector;

  private Provider<BaiduGeocodingApi> provideBaiduGeocodingApiProvider;

  private Provider<GoogleGeocodingApi> provideGoogleGeocodingApiProvider;

  private Provider<GeocoderFactory> geocoderFactoryProvider;

  private Provider<GoogleMapsApi> provideGoogleMapsApiProvider;

  private Provider<LegalModel> legalModelProvider;

  private Provider<RadarNotificationProvider> radarNotificationProvider;

  private MembersInjector<RadarPushService> radarPushServiceMembersInjector;

  private MembersInjector<ConfirmRentDialog> confirmRentDialogMembersInjector;

  /**
   * Typed as AuthRestAdapter although it backs the open payments API; unlike the other API
   * bindings it is built from the network cache instead of the shared Retrofit Client.
   */
  private Provider<AuthRestAdapter> provideOpenPaymentsApiProvider;

  private Provider<OpenPaymentsApiClient> openPaymentsApiClientProvider;

  private Provider<Application> provideApplicationProvider;

  /**
   * Declared as a raw Provider, so its element type is not checked here; it is only handed to the
   * Application members injector.
   */
  private Provider trafficCounterProvider;

  private MembersInjector<Application> applicationMembersInjector;

  private Provider<RadarProvider> radarProvider;

  private MembersInjector<RadarListFragment> radarListFragmentMembersInjector;

  private MembersInjector<EnterPinFragment> enterPinFragmentMembersInjector;

  private MembersInjector<FingerprintAuthenticationDialogFragment> fingerprintAuthenticationDialogFragmentMembersInjector;

  private MembersInjector<RevalidationActivity> revalidationActivityMembersInjector;

  private Provider<AuthenticatedRequestProvider> authenticatedRequestProvider;

  private Provider<RevalidationApiClient> revalidationApiClientProvider;

  private MembersInjector<RevalidationService> revalidationServiceMembersInjector;

  private Provider<StaticFilesApi> provideStaticFilesApiProvider;

  private Provider<PendingVehicleModel> pendingVehicleModelProvider;

  private Provider<PendingAny2GoVehicleModel> pendingAny2GoVehicleModelProvider;

  private Provider<PendingRadarModel> pendingRadarModelProvider;

  private Provider<OutageMessageApi> provideOutageMessageApiProvider;

  private Provider<OutageMessageProvider> outageMessageProvider;

  private Provider<MapProviderFactory> provideMapProviderFactoryProvider;

  private Provider<ZoneProvider> zoneProvider;

  private Provider<PolygonApi> providePolygonApiProvider;

  private Provider<SpecialZoneProvider> specialZoneProvider;

  private Provider<GasStationProvider> gasStationProvider;

  private Provider<OAuthTokenProvider> oAuthTokenProvider;

  private Provider<PermissionModel> permissionModelProvider;

  private Provider<SearchFavoriteModel> searchFavoriteModelProvider;

  private Provider<CameraOperatorModel> cameraOperatorModelProvider;

  private Provider<OpenPaymentsModel> openPaymentsModelProvider;

  private Provider<CurrentCountryProvider> currentCountryProvider;

  private Provider<CreditsCountryModel> creditsCountryModelProvider;

  private Provider<SyveFenModel> syveFenModelProvider;

  private Provider<CowVehicleProvider> cowVehicleProvider;

  private Provider<PaymentsProvider> paymentsProvider;

  private Provider<LocationsPricingProvider> locationsPricingProvider;

  private Provider<FreeMinutesProvider> freeMinutesProvider;

  private Provider<UnreservedApiVehicleProvider> unreservedApiVehicleProvider;

  private Provider<ReservedApiVehicleProvider> reservedApiVehicleProvider;

  private Provider<ApiVehicleProvider> apiVehicleProvider;

  private Provider<ThrottledCowVehicleProvider> throttledCowVehicleProvider;

  private Provider<VehicleProvider> vehicleProvider;

  /**
   * Generic transformer provider for Vehicle results; uncached, and only the reservation model
   * receives it.
   */
  private Provider<ResultIfLoggedInTransformer<Vehicle>> resultIfLoggedInTransformerProvider;

  private Provider<ReservationModel> reservationModelProvider;

  private Provider<PendingVehicleProvider> pendingVehicleProvider;

  private Provider<Any2GoApi> provideAny2GoApiProvider;

  private Provider<Any2GoVehicleProvider> any2GoVehicleProvider;

  private Provider<Any2GoVehicleListProvider> any2GoVehicleListProvider;

  private Provider<EmptyDaltemexProvider> emptyDaltemexProvider;

  private Provider<DaltemexProvider> daltemexProvider;

  private Provider<SettingsProvider> settingsProvider;

  private Provider<ExpirationWarningModel> expirationWarningModelProvider;

  private Provider<CreditOverviewProvider> creditOverviewProvider;

  private Provider<CreditPackagesProvider> creditPackagesProvider;

  private Provider<UsersWhiteListTogglesProvider> usersWhiteListTogglesProvider;

  private Provider<CreditsToggleProvider> creditsToggleProvider;

  /**
   * Raw Provider like the traffic counter field; it is only passed to the cow service manager
   * factory.
   */
  private Provider initIntentFactoryProvider;

  private Provider<CowServiceManager> cowServiceManagerProvider;

  private Provider<CowListener> cowListenerProvider;

  private Provider<CowApplicationLifecyclePresenter> cowApplicationLifecyclePresenterProvider;

  /**
   * Assigned last in the second pass because it needs the vehicle provider and the user location
   * model, both set earlier.
   */
  private Provider<ClosestVehicleProvider> closestVehicleProvider;

  /**
   * Runs the two wiring passes in order; the second pass reads fields set by the first, such as
   * openApiClientProvider, accountControllerProvider and provideCurrentLocationProvider, so
   * swapping the calls would hand null providers to factories.
   */
  private DaggerApplicationComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null builder fails when
    // the first pass reads builder.applicationModule.
    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Only way to obtain a Builder, since its constructor is private; callers must set
   * applicationModule before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First wiring pass. Each argument is the field's value at the moment of the call, so moving any
   * assignment above the ones it depends on would capture null; the unchecked suppression covers
   * the raw providers passed along.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Needs only the application module, which is why it can be the first binding; many later
    // factories take it.
    this.provideSharedPreferenceWrapperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSharedPreferenceWrapperFactory.create(
                builder.applicationModule));

    // The wrapper provider is cached, so every ResetPasswordActivity injected through this
    // component receives the same wrapper instance.
    this.resetPasswordActivityMembersInjector =
        ResetPasswordActivity_MembersInjector.create(provideSharedPreferenceWrapperProvider);

    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    // Depends on both context and wrapper, so it must follow both assignments above.
    this.environmentManagerProvider =
        DoubleCheck.provider(
            EnvironmentManager_Factory.create(
                provideApplicationContextProvider, provideSharedPreferenceWrapperProvider));

    this.acceptTermsDialogFragmentMembersInjector =
        AcceptTermsDialogFragment_MembersInjector.create(environmentManagerProvider);

    // The HTTP chain runs network cache, then OkHttp client, then Retrofit Client; each step takes
    // the previous one, and all three are cached, so the APIs below share one stack.
    this.provideNetworkCacheProvider =
        DoubleCheck.provider(NetworkModule_ProvideNetworkCacheFactory.create(builder.networkModule));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule, provideNetworkCacheProvider));

    this.provideClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideClientFactory.create(
                builder.networkModule, provideOkHttpClientProvider));

    // Needs the environment manager, so it comes after it; many API bindings below take these
    // components.
    this.restAdapterComponentProvider =
        DoubleCheck.provider(
            RestAdapterComponentProvider_Factory.create(
                provideApplicationContextProvider, environmentManagerProvider));

    this.provideCustomExceptionErrorHandlerProvider =
        DoubleCheck.provider(
            ErrorHandlingModule_ProvideCustomExceptionErrorHandlerFactory.create(
                builder.errorHandlingModule, provideApplicationContextProvider));

    this.provideCar2GoBackendGsonInstanceProvider =
        DoubleCheck.provider(
            GsonModule_ProvideCar2GoBackendGsonInstanceFactory.create(
                builder.gsonModule, provideApplicationContextProvider));

    // OpenApi pairs the shared client and adapter components with the custom exception handler and
    // backend Gson; all four must already be assigned.
    this.provideOpenApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOpenApiFactory.create(
                builder.apiModule,
                provideClientProvider,
                restAdapterComponentProvider,
                provideCustomExceptionErrorHandlerProvider,
                provideCar2GoBackendGsonInstanceProvider));

    // Cached preference store backing every preference-based cache below; each of those caches
    // pairs it with the default Gson.
    this.sharedPreferenceCacheProvider =
        DoubleCheck.provider(
            SharedPreferenceCache_Factory.create(provideApplicationContextProvider));

    this.provideDefaultGsonInstanceProvider =
        DoubleCheck.provider(GsonModule_ProvideDefaultGsonInstanceFactory.create(builder.gsonModule));

    // MembersInjectors.noOp() means no fields are injected into the cache after construction; the
    // same pattern repeats for the other caches.
    this.c2gCreditsToggleCacheProvider =
        DoubleCheck.provider(
            C2gCreditsToggleCache_Factory.create(
                MembersInjectors.noOp(),
                sharedPreferenceCacheProvider,
                provideDefaultGsonInstanceProvider));

    // The client combines the raw OpenApi with the credits toggle cache; location, zone, gas
    // station, pricing, vehicle and Daltemex bindings all use it.
    this.openApiClientProvider =
        DoubleCheck.provider(
            OpenApiClient_Factory.create(provideOpenApiProvider, c2gCreditsToggleCacheProvider));

    this.locationCacheProvider =
        DoubleCheck.provider(
            LocationCache_Factory.create(
                MembersInjectors.noOp(),
                sharedPreferenceCacheProvider,
                provideDefaultGsonInstanceProvider));

    // Takes no inputs; because it is cached, the GPS provider and the region model receive the
    // very same instance.
    this.mapStateModelProvider = DoubleCheck.provider(MapStateModel_Factory.create());

    // GPS provider uses a no-op members injector plus context, wrapper and the shared map state
    // model.
    this.gpsPositionProviderImplProvider =
        DoubleCheck.provider(
            GpsPositionProviderImpl_Factory.create(
                MembersInjectors.noOp(),
                provideApplicationContextProvider,
                provideSharedPreferenceWrapperProvider,
                mapStateModelProvider));

    this.provideContentResolverProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContentResolverFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // User location model combines the GPS provider with the content resolver, so both must be
    // assigned first.
    this.userLocationModelProvider =
        DoubleCheck.provider(
            UserLocationModel_Factory.create(
                gpsPositionProviderImplProvider, provideContentResolverProvider));

    this.regionModelProvider =
        DoubleCheck.provider(
            RegionModel_Factory.create(
                provideApplicationContextProvider,
                userLocationModelProvider,
                provideSharedPreferenceWrapperProvider,
                environmentManagerProvider,
                mapStateModelProvider,
                restAdapterComponentProvider));

    // Location provider joins the open API client, the location cache, the context and the region
    // model; every one is set above.
    this.locationProvider =
        DoubleCheck.provider(
            LocationProvider_Factory.create(
                openApiClientProvider,
                locationCacheProvider,
                provideApplicationContextProvider,
                regionModelProvider));

    // Cloud messaging preferences take only the context and a no-op injector; the cloud messaging
    // provider below depends on them.
    this.cloudMessagingPreferencesProvider =
        DoubleCheck.provider(
            CloudMessagingPreferences_Factory.create(
                MembersInjectors.noOp(), provideApplicationContextProvider));

    this.cloudMessagingProviderImplProvider =
        DoubleCheck.provider(
            CloudMessagingProviderImpl_Factory.create(
                provideApplicationContextProvider,
                cloudMessagingPreferencesProvider,
                regionModelProvider));

    this.provideLoggingErrorHandlerProvider =
        DoubleCheck.provider(
            ErrorHandlingModule_ProvideLoggingErrorHandlerFactory.create(
                builder.errorHandlingModule, provideApplicationContextProvider));

    // Radar API gets the logging handler and no Gson argument, unlike the backend APIs.
    this.provideRadarApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRadarApiFactory.create(
                builder.apiModule,
                provideApplicationContextProvider,
                provideClientProvider,
                restAdapterComponentProvider,
                provideLoggingErrorHandlerProvider));

    // Takes no inputs; cached, so the server radar manager and the radar provider share one local
    // manager.
    this.localRadarManagerProvider = DoubleCheck.provider(LocalRadarManager_Factory.create());

    this.serverRadarManagerProvider =
        DoubleCheck.provider(
            ServerRadarManager_Factory.create(
                provideApplicationContextProvider,
                provideRadarApiProvider,
                cloudMessagingProviderImplProvider,
                localRadarManagerProvider));

    // The three cow building blocks below are each cached, and the model, client, listener and
    // service manager reuse those same instances.
    this.cowAnalyticsProvider =
        DoubleCheck.provider(CowAnalytics_Factory.create(provideApplicationContextProvider));

    this.cowConnectivityProvider = DoubleCheck.provider(CowConnectivity_Factory.create());

    this.cowSubscribedLocationsProvider =
        DoubleCheck.provider(CowSubscribedLocations_Factory.create());

    // CowModel needs analytics, connectivity and subscribed locations, which is why those three
    // come right before it.
    this.cowModelProvider =
        DoubleCheck.provider(
            CowModel_Factory.create(
                cowAnalyticsProvider, cowConnectivityProvider, cowSubscribedLocationsProvider));

    // Uncached binding; each get() goes to the factory, which holds the context and the region
    // model.
    this.storeRegionFromLoginTransformerProvider =
        StoreRegionFromLoginTransformer_Factory.create(
            provideApplicationContextProvider, regionModelProvider);

    this.clearCacheOnLogoutTransformerProvider =
        ClearCacheOnLogoutTransformer_Factory.create(provideNetworkCacheProvider);

    // Cached controller; it is the only receiver of the two uncached transformers above, so what
    // it gets from them is not shared elsewhere through this component.
    this.accountControllerProvider =
        DoubleCheck.provider(
            AccountController_Factory.create(
                provideApplicationContextProvider,
                storeRegionFromLoginTransformerProvider,
                clearCacheOnLogoutTransformerProvider));

    // Cow client shares the cached CowModel and CowAnalytics with the rest of the cow bindings.
    this.provideCowClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCowClientFactory.create(
                builder.apiModule,
                provideApplicationContextProvider,
                cowModelProvider,
                cowAnalyticsProvider));

    // The cow loading state is derived from the cow client, so it must follow it.
    this.provideCowLoadingStateProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCowLoadingStateProviderFactory.create(
                builder.apiModule, provideCowClientProvider));

    this.provideApiLoadingStateProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiLoadingStateProviderFactory.create(builder.apiModule));

    this.mapViewPortModelProvider = DoubleCheck.provider(MapViewPortModel_Factory.create());

    // ModelModule builds the current-location provider from the map viewport model and the
    // location provider.
    this.provideCurrentLocationProvider =
        DoubleCheck.provider(
            ModelModule_ProvideCurrentLocationProviderFactory.create(
                builder.modelModule, mapViewPortModelProvider, locationProvider));

    // Aggregates the account controller, both loading-state providers and the current location
    // into a single vehicle loading state.
    this.vehicleLoadingStateProvider =
        DoubleCheck.provider(
            VehicleLoadingStateProvider_Factory.create(
                accountControllerProvider,
                provideCowLoadingStateProvider,
                provideApiLoadingStateProvider,
                provideCurrentLocationProvider));

    // Preconditions manager combines the account controller and the region model; the
    // authenticated and open payments clients both take it.
    this.authenticatedPreconditionsManagerProvider =
        DoubleCheck.provider(
            AuthenticatedPreconditionsManager_Factory.create(
                accountControllerProvider, regionModelProvider));

    // Same inputs as OpenApi plus the context: shared client, adapter components, custom exception
    // handler and backend Gson.
    this.provideAuthRestAdapterProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAuthRestAdapterFactory.create(
                builder.apiModule,
                provideApplicationContextProvider,
                provideClientProvider,
                restAdapterComponentProvider,
                provideCustomExceptionErrorHandlerProvider,
                provideCar2GoBackendGsonInstanceProvider));

    // The four caches below follow one pattern: no-op injector, the shared preference cache and
    // the default Gson.
    this.legalEntitiesCacheProvider =
        DoubleCheck.provider(
            LegalEntitiesCache_Factory.create(
                MembersInjectors.noOp(),
                sharedPreferenceCacheProvider,
                provideDefaultGsonInstanceProvider));

    this.driversCacheProvider =
        DoubleCheck.provider(
            DriversCache_Factory.create(
                MembersInjectors.noOp(),
                sharedPreferenceCacheProvider,
                provideDefaultGsonInstanceProvider));

    this.notificationsCacheProvider =
        DoubleCheck.provider(
            NotificationsCache_Factory.create(
                MembersInjectors.noOp(),
                sharedPreferenceCacheProvider,
                provideDefaultGsonInstanceProvider));

    this.whiteListFeatureCacheProvider =
        DoubleCheck.provider(
            WhiteListFeatureCache_Factory.create(
                MembersInjectors.noOp(),
                sharedPreferenceCacheProvider,
                provideDefaultGsonInstanceProvider));

    // Takes eight providers, including the four caches just created and the location provider, so
    // it must come after all of them.
    this.authenticatedApiClientProvider =
        DoubleCheck.provider(
            AuthenticatedApiClient_Factory.create(
                provideApplicationContextProvider,
                authenticatedPreconditionsManagerProvider,
                provideAuthRestAdapterProvider,
                legalEntitiesCacheProvider,
                driversCacheProvider,
                notificationsCacheProvider,
                whiteListFeatureCacheProvider,
                locationProvider));

    this.encodedPhotoLoaderProvider = DoubleCheck.provider(EncodedPhotoLoader_Factory.create());

    // Revalidation encoding model uses context, wrapper and the cached photo loader; the
    // revalidation service injector shares that loader.
    this.revalidationEncodingModelProvider =
        DoubleCheck.provider(
            RevalidationEncodingModel_Factory.create(
                provideApplicationContextProvider,
                provideSharedPreferenceWrapperProvider,
                encodedPhotoLoaderProvider));

    this.reservationNotificationHandlerProvider =
        DoubleCheck.provider(
            ReservationNotificationHandler_Factory.create(provideApplicationContextProvider));

    // Uploading state depends only on the account controller; the account activity and the
    // revalidation service both receive this same instance.
    this.uploadingStateProvider =
        DoubleCheck.provider(UploadingState_Factory.create(accountControllerProvider));

    this.accountNotificationsProvider =
        DoubleCheck.provider(
            AccountNotificationsProvider_Factory.create(
                authenticatedApiClientProvider, provideApplicationContextProvider));

    // Account activity injector takes eleven providers; each is assigned above, and cached ones
    // hand the activity the same instances the getters return.
    this.accountActivityMembersInjector =
        AccountActivity_MembersInjector.create(
            locationProvider,
            cloudMessagingProviderImplProvider,
            serverRadarManagerProvider,
            cowModelProvider,
            accountControllerProvider,
            vehicleLoadingStateProvider,
            authenticatedApiClientProvider,
            revalidationEncodingModelProvider,
            reservationNotificationHandlerProvider,
            uploadingStateProvider,
            accountNotificationsProvider);

    // Reservation service gets location, reservation notification handler and authenticated client
    // providers.
    this.reservationServiceMembersInjector =
        ReservationService_MembersInjector.create(
            locationProvider,
            reservationNotificationHandlerProvider,
            authenticatedApiClientProvider);

    // Both geocoding APIs use the shared client, the logging handler and the default Gson rather
    // than the backend Gson.
    this.provideBaiduGeocodingApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideBaiduGeocodingApiFactory.create(
                builder.apiModule,
                provideClientProvider,
                provideLoggingErrorHandlerProvider,
                provideDefaultGsonInstanceProvider));

    this.provideGoogleGeocodingApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGoogleGeocodingApiFactory.create(
                builder.apiModule,
                provideClientProvider,
                provideLoggingErrorHandlerProvider,
                provideDefaultGsonInstanceProvider));

    // Geocoder factory receives both geocoding APIs together with the context, wrapper and region
    // model.
    this.geocoderFactoryProvider =
        DoubleCheck.provider(
            GeocoderFactory_Factory.create(
                provideApplicationContextProvider,
                provideSharedPreferenceWrapperProvider,
                provideBaiduGeocodingApiProvider,
                provideGoogleGeocodingApiProvider,
                regionModelProvider));

    this.provideGoogleMapsApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGoogleMapsApiFactory.create(
                builder.apiModule, provideClientProvider, provideLoggingErrorHandlerProvider));

    // Legal model depends only on the authenticated client; the radar notification provider takes
    // it next.
    this.legalModelProvider = DoubleCheck.provider(LegalModel_Factory.create(authenticatedApiClientProvider));

    // Radar notification provider takes six providers, including geocoder, maps API, legal model
    // and account controller.
    this.radarNotificationProvider =
        DoubleCheck.provider(
            RadarNotificationProvider_Factory.create(
                provideApplicationContextProvider,
                geocoderFactoryProvider,
                provideGoogleMapsApiProvider,
                legalModelProvider,
                provideSharedPreferenceWrapperProvider,
                accountControllerProvider));

    // The radar push service injector uses only the radar notification provider.
    this.radarPushServiceMembersInjector =
        RadarPushService_MembersInjector.create(radarNotificationProvider);

    this.confirmRentDialogMembersInjector =
        ConfirmRentDialog_MembersInjector.create(provideSharedPreferenceWrapperProvider);

    // Open payments API uses context, adapter components, logging handler, backend Gson and the
    // network cache, but not the shared Retrofit Client.
    this.provideOpenPaymentsApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOpenPaymentsApiFactory.create(
                builder.apiModule,
                provideApplicationContextProvider,
                restAdapterComponentProvider,
                provideLoggingErrorHandlerProvider,
                provideCar2GoBackendGsonInstanceProvider,
                provideNetworkCacheProvider));

    // Open payments client reuses the same preconditions manager as the authenticated client.
    this.openPaymentsApiClientProvider =
        DoubleCheck.provider(
            OpenPaymentsApiClient_Factory.create(
                provideApplicationContextProvider,
                authenticatedPreconditionsManagerProvider,
                provideOpenPaymentsApiProvider));

    // The Application instance comes from ApplicationModule; only the traffic counter below
    // depends on it.
    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    this.trafficCounterProvider =
        DoubleCheck.provider(TrafficCounter_Factory.create(provideApplicationProvider));

    // Application injector receives the wrapper, environment, authenticated client, open payments
    // client and the raw traffic counter provider.
    this.applicationMembersInjector =
        Application_MembersInjector.create(
            provideSharedPreferenceWrapperProvider,
            environmentManagerProvider,
            authenticatedApiClientProvider,
            openPaymentsApiClientProvider,
            trafficCounterProvider);

    // Radar provider combines the server and local radar managers, both cached and shared with the
    // getters below.
    this.radarProvider =
        DoubleCheck.provider(
            RadarProvider_Factory.create(serverRadarManagerProvider, localRadarManagerProvider));

    // Radar list injector pairs the radar provider with the geocoder factory.
    this.radarListFragmentMembersInjector =
        RadarListFragment_MembersInjector.create(radarProvider, geocoderFactoryProvider);

    this.enterPinFragmentMembersInjector =
        EnterPinFragment_MembersInjector.create(provideSharedPreferenceWrapperProvider);

    this.fingerprintAuthenticationDialogFragmentMembersInjector =
        FingerprintAuthenticationDialogFragment_MembersInjector.create(
            provideSharedPreferenceWrapperProvider);

    // Revalidation activity injector gets the wrapper and the revalidation encoding model.
    this.revalidationActivityMembersInjector =
        RevalidationActivity_MembersInjector.create(
            provideSharedPreferenceWrapperProvider, revalidationEncodingModelProvider);

    // Authenticated request provider depends only on context; the revalidation client and the
    // OAuth token provider both use it.
    this.authenticatedRequestProvider =
        DoubleCheck.provider(
            AuthenticatedRequestProvider_Factory.create(provideApplicationContextProvider));

    // Revalidation client adds environment and network cache to the authenticated request
    // provider.
    this.revalidationApiClientProvider =
        DoubleCheck.provider(
            RevalidationApiClient_Factory.create(
                provideApplicationContextProvider,
                authenticatedRequestProvider,
                environmentManagerProvider,
                provideNetworkCacheProvider));

    // The revalidation service injector shares the photo loader, uploading state and encoding
    // model with other consumers because all three are cached.
    this.revalidationServiceMembersInjector =
        RevalidationService_MembersInjector.create(
            revalidationApiClientProvider,
            encodedPhotoLoaderProvider,
            uploadingStateProvider,
            revalidationEncodingModelProvider);

    // Static files API takes seven inputs: module, context, shared client, wrapper, logging
    // handler, adapter components and backend Gson.
    this.provideStaticFilesApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideStaticFilesApiFactory.create(
                builder.apiModule,
                provideApplicationContextProvider,
                provideClientProvider,
                provideSharedPreferenceWrapperProvider,
                provideLoggingErrorHandlerProvider,
                restAdapterComponentProvider,
                provideCar2GoBackendGsonInstanceProvider));

    // Pending vehicle model needs the location provider and the current-location provider.
    this.pendingVehicleModelProvider =
        DoubleCheck.provider(
            PendingVehicleModel_Factory.create(
                locationProvider, provideCurrentLocationProvider));

    // The pending Any2Go and radar models take no inputs and are simply cached.
    this.pendingAny2GoVehicleModelProvider =
        DoubleCheck.provider(PendingAny2GoVehicleModel_Factory.create());

    this.pendingRadarModelProvider = DoubleCheck.provider(PendingRadarModel_Factory.create());

    // Outage API follows the radar API pattern: context, shared client, adapter components and
    // logging handler.
    this.provideOutageMessageApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOutageMessageApiFactory.create(
                builder.apiModule,
                provideApplicationContextProvider,
                provideClientProvider,
                restAdapterComponentProvider,
                provideLoggingErrorHandlerProvider));

    // Outage provider combines the outage API with context and current location.
    this.outageMessageProvider =
        DoubleCheck.provider(
            OutageMessageProvider_Factory.create(
                provideApplicationContextProvider,
                provideOutageMessageApiProvider,
                provideCurrentLocationProvider));

    // Map provider factory comes from MapsModule, using context and wrapper.
    this.provideMapProviderFactoryProvider =
        DoubleCheck.provider(
            MapsModule_ProvideMapProviderFactoryFactory.create(
                builder.mapsModule,
                provideApplicationContextProvider,
                provideSharedPreferenceWrapperProvider));

    // Zone and gas station providers share the same three inputs: context, open API client and
    // current location.
    this.zoneProvider =
        DoubleCheck.provider(
            ZoneProvider_Factory.create(
                provideApplicationContextProvider, openApiClientProvider, provideCurrentLocationProvider));

    // Polygon API takes the environment manager rather than the adapter components, plus shared
    // client, logging handler and backend Gson.
    this.providePolygonApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvidePolygonApiFactory.create(
                builder.apiModule,
                provideClientProvider,
                environmentManagerProvider,
                provideLoggingErrorHandlerProvider,
                provideCar2GoBackendGsonInstanceProvider));

    // Special zone provider reads from the polygon API instead of the open API client.
    this.specialZoneProvider =
        DoubleCheck.provider(
            SpecialZoneProvider_Factory.create(
                provideApplicationContextProvider,
                providePolygonApiProvider,
                provideCurrentLocationProvider));

    this.gasStationProvider =
        DoubleCheck.provider(
            GasStationProvider_Factory.create(
                provideApplicationContextProvider, openApiClientProvider, provideCurrentLocationProvider));

    // OAuth token provider is the only binding here built on the OkHttp client directly instead of
    // the Retrofit Client.
    this.oAuthTokenProvider =
        DoubleCheck.provider(
            OAuthTokenProvider_Factory.create(
                provideApplicationContextProvider,
                authenticatedRequestProvider,
                environmentManagerProvider,
                provideOkHttpClientProvider));

    this.permissionModelProvider =
        DoubleCheck.provider(
            PermissionModel_Factory.create(provideSharedPreferenceWrapperProvider));

    this.searchFavoriteModelProvider =
        DoubleCheck.provider(
            SearchFavoriteModel_Factory.create(provideApplicationContextProvider));

    this.cameraOperatorModelProvider =
        DoubleCheck.provider(CameraOperatorModel_Factory.create());

    // Open payments model joins the open payments client with the region model.
    this.openPaymentsModelProvider =
        DoubleCheck.provider(
            OpenPaymentsModel_Factory.create(openPaymentsApiClientProvider, regionModelProvider));

    // Current country is derived from the current-location provider, and the credits country model
    // is derived from the current country, hence this order.
    this.currentCountryProvider =
        DoubleCheck.provider(CurrentCountryProvider_Factory.create(provideCurrentLocationProvider));

    this.creditsCountryModelProvider =
        DoubleCheck.provider(CreditsCountryModel_Factory.create(currentCountryProvider));

    // Takes no inputs; the cow listener in the second pass receives this same cached instance.
    this.syveFenModelProvider =
        DoubleCheck.provider(SyveFenModel_Factory.create());

    // Cow vehicle provider uses current location, CowModel and the cow client, all cached.
    this.cowVehicleProvider =
        DoubleCheck.provider(
            CowVehicleProvider_Factory.create(
                provideCurrentLocationProvider, cowModelProvider, provideCowClientProvider));

    // Payments provider combines context, authenticated client and account controller.
    this.paymentsProvider =
        DoubleCheck.provider(
            PaymentsProvider_Factory.create(
                provideApplicationContextProvider,
                authenticatedApiClientProvider,
                accountControllerProvider));

    // Assigned before the free minutes provider because that factory takes it as an argument.
    this.locationsPricingProvider =
        DoubleCheck.provider(
            LocationsPricingProvider_Factory.create(openApiClientProvider, provideCurrentLocationProvider));

    this.freeMinutesProvider =
        DoubleCheck.provider(
            FreeMinutesProvider_Factory.create(
                authenticatedApiClientProvider,
                accountControllerProvider,
                locationsPricingProvider));
  }

  /**
   * Second wiring pass; it obeys the same ordering rule and relies on fields the first pass
   * already set.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    // Unreserved vehicles come from the open API client and share the API loading-state provider.
    this.unreservedApiVehicleProvider =
        DoubleCheck.provider(
            UnreservedApiVehicleProvider_Factory.create(
                provideApplicationContextProvider,
                openApiClientProvider,
                provideCurrentLocationProvider,
                provideApiLoadingStateProvider));

    // Reserved vehicles use the authenticated client and the account controller instead.
    this.reservedApiVehicleProvider =
        DoubleCheck.provider(
            ReservedApiVehicleProvider_Factory.create(
                provideApplicationContextProvider,
                authenticatedApiClientProvider,
                provideCurrentLocationProvider,
                accountControllerProvider));

    // The API vehicle provider merges the unreserved and reserved providers, so both must be set
    // first.
    this.apiVehicleProvider =
        DoubleCheck.provider(
            ApiVehicleProvider_Factory.create(
                unreservedApiVehicleProvider, reservedApiVehicleProvider));

    // Throttled wrapper around the cached cow vehicle provider.
    this.throttledCowVehicleProvider =
        DoubleCheck.provider(ThrottledCowVehicleProvider_Factory.create(cowVehicleProvider));

    // VehicleProvider merges the API and throttled cow sources. ReservationModel, DaltemexProvider
    // and ClosestVehicleProvider all share this single instance.
    this.vehicleProvider =
        DoubleCheck.provider(
            VehicleProvider_Factory.create(apiVehicleProvider, throttledCowVehicleProvider));

    // Uncached; each get() goes straight to the factory holding the account controller provider.
    this.resultIfLoggedInTransformerProvider =
        ResultIfLoggedInTransformer_Factory.create(accountControllerProvider);

    // Reservation model takes context, cow client, authenticated client, the shared vehicle
    // provider, the uncached transformer and the notification handler.
    this.reservationModelProvider =
        DoubleCheck.provider(
            ReservationModel_Factory.create(
                provideApplicationContextProvider,
                provideCowClientProvider,
                authenticatedApiClientProvider,
                vehicleProvider,
                resultIfLoggedInTransformerProvider,
                reservationNotificationHandlerProvider));

    // Pending vehicle provider combines location, current location, vehicle loading state and the
    // pending vehicle model.
    this.pendingVehicleProvider =
        DoubleCheck.provider(
            PendingVehicleProvider_Factory.create(
                locationProvider,
                provideCurrentLocationProvider,
                vehicleLoadingStateProvider,
                pendingVehicleModelProvider));

    // Any2Go API uses the same inputs as the outage API plus the backend Gson.
    this.provideAny2GoApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAny2GoApiFactory.create(
                builder.apiModule,
                provideApplicationContextProvider,
                provideClientProvider,
                restAdapterComponentProvider,
                provideLoggingErrorHandlerProvider,
                provideCar2GoBackendGsonInstanceProvider));

    this.any2GoVehicleProvider =
        DoubleCheck.provider(
            Any2GoVehicleProvider_Factory.create(provideAny2GoApiProvider, provideCurrentLocationProvider));

    // The list provider needs the user location model and the Any2Go vehicle provider, so it
    // follows that provider.
    this.any2GoVehicleListProvider =
        DoubleCheck.provider(
            Any2GoVehicleListProvider_Factory.create(
                userLocationModelProvider, any2GoVehicleProvider));

    // The empty Daltemex provider must exist before the Daltemex provider, which combines it with
    // the shared vehicle provider.
    this.emptyDaltemexProvider =
        DoubleCheck.provider(
            EmptyDaltemexProvider_Factory.create(
                provideApplicationContextProvider, openApiClientProvider, provideCurrentLocationProvider));

    this.daltemexProvider =
        DoubleCheck.provider(
            DaltemexProvider_Factory.create(emptyDaltemexProvider, vehicleProvider));

    this.settingsProvider =
        DoubleCheck.provider(
            SettingsProvider_Factory.create(provideSharedPreferenceWrapperProvider));

    this.expirationWarningModelProvider =
        DoubleCheck.provider(
            ExpirationWarningModel_Factory.create(provideApplicationContextProvider));

    // Credit overview takes five providers, including the credits country model and the expiration
    // warning model set just before.
    this.creditOverviewProvider =
        DoubleCheck.provider(
            CreditOverviewProvider_Factory.create(
                provideApplicationContextProvider,
                creditsCountryModelProvider,
                expirationWarningModelProvider,
                accountControllerProvider,
                authenticatedApiClientProvider));

    // Credit packages depends on the credit overview provider, so it is assigned after it.
    this.creditPackagesProvider =
        DoubleCheck.provider(
            CreditPackagesProvider_Factory.create(
                accountControllerProvider, authenticatedApiClientProvider, creditOverviewProvider));

    this.usersWhiteListTogglesProvider =
        DoubleCheck.provider(
            UsersWhiteListTogglesProvider_Factory.create(
                provideApplicationContextProvider,
                accountControllerProvider,
                authenticatedApiClientProvider));

    // Credits toggle provider uses the whitelist toggles provider assigned directly above.
    this.creditsToggleProvider =
        DoubleCheck.provider(
            CreditsToggleProvider_Factory.create(
                accountControllerProvider,
                provideCurrentLocationProvider,
                usersWhiteListTogglesProvider,
                provideApplicationContextProvider));

    // Creates the raw init intent factory provider that only the cow service manager consumes.
    this.initIntentFactoryProvider =
        DoubleCheck.provider(
            InitIntentFactory_Factory.create(provideApplicationContextProvider));

    // Cow service manager takes seven providers, among them the OAuth token provider and
    // environment manager from the first pass.
    this.cowServiceManagerProvider =
        DoubleCheck.provider(
            CowServiceManager_Factory.create(
                provideApplicationContextProvider,
                initIntentFactoryProvider,
                cowConnectivityProvider,
                oAuthTokenProvider,
                cowModelProvider,
                cowAnalyticsProvider,
                environmentManagerProvider));

    // Cow listener shares the cow client, subscribed locations, CowModel, current location,
    // SyveFen model and connectivity with other bindings.
    this.cowListenerProvider =
        DoubleCheck.provider(
            CowListener_Factory.create(
                provideApplicationContextProvider,
                provideCowClientProvider,
                cowSubscribedLocationsProvider,
                cowModelProvider,
                provideCurrentLocationProvider,
                syveFenModelProvider,
                cowConnectivityProvider));

    // Lifecycle presenter ties together the cow listener and service manager with current
    // location, account controller and cow loading state.
    this.cowApplicationLifecyclePresenterProvider =
        DoubleCheck.provider(
            CowApplicationLifecyclePresenter_Factory.create(
                cowListenerProvider,
                cowServiceManagerProvider,
                provideCurrentLocationProvider,
                accountControllerProvider,
                provideCowLoadingStateProvider));

    // Closest vehicle provider reuses the shared vehicle provider and the user location model.
    this.closestVehicleProvider =
        DoubleCheck.provider(
            ClosestVehicleProvider_Factory.create(vehicleProvider, userLocationModelProvider));
  }

  /**
   * Each inject method hands its target to the matching members injector, which sets the target's
   * injected fields from the providers captured during wiring.
   */
  @Override
  public void inject(ResetPasswordActivity activity) {
    resetPasswordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AcceptTermsDialogFragment acceptTermsDialogFragment) {
    acceptTermsDialogFragmentMembersInjector.injectMembers(acceptTermsDialogFragment);
  }

  @Override
  public void inject(ReservationService reservationService) {
    reservationServiceMembersInjector.injectMembers(reservationService);
  }

  @Override
  public void inject(RadarPushService radarPushService) {
    radarPushServiceMembersInjector.injectMembers(radarPushService);
  }

  @Override
  public void inject(ConfirmRentDialog confirmRentDialog) {
    confirmRentDialogMembersInjector.injectMembers(confirmRentDialog);
  }

  /**
   * Fills the Application's fields, including the traffic counter taken from the raw provider.
   */
  @Override
  public void inject(Application application) {
    applicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(RadarListFragment radarListFragment) {
    radarListFragmentMembersInjector.injectMembers(radarListFragment);
  }

  @Override
  public void inject(EnterPinFragment enterPinFragment) {
    enterPinFragmentMembersInjector.injectMembers(enterPinFragment);
  }

  @Override
  public void inject(FingerprintAuthenticationDialogFragment fingerprintAuthenticationDialogFragment) {
    fingerprintAuthenticationDialogFragmentMembersInjector.injectMembers(fingerprintAuthenticationDialogFragment);
  }

  @Override
  public void inject(RevalidationActivity revalidationActivity) {
    revalidationActivityMembersInjector.injectMembers(revalidationActivity);
  }

  @Override
  public void inject(RevalidationService revalidationService) {
    revalidationServiceMembersInjector.injectMembers(revalidationService);
  }

  /**
   * Each getter below calls get() on one provider; for cached bindings repeated calls return the
   * same instance.
   */
  @Override
  public StaticFilesApi staticFilesApi() {
    return provideStaticFilesApiProvider.get();
  }

  @Override
  public UserLocationModel locationModel() {
    return userLocationModelProvider.get();
  }

  @Override
  public MapViewPortModel mapViewPortModel() {
    return mapViewPortModelProvider.get();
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
  public AccountController accountController() {
    return accountControllerProvider.get();
  }

  @Override
  public CurrentLocationProvider currentLocationProvider() {
    return provideCurrentLocationProvider.get();
  }

  @Override
  public RegionModel regionModel() {
    return regionModelProvider.get();
  }

  @Override
  public MapStateModel mapStateModel() {
    return mapStateModelProvider.get();
  }

  /**
   * Returns the outage message provider, not the raw outage API.
   */
  @Override
  public OutageMessageProvider outageMessageApiClient() {
    return outageMessageProvider.get();
  }

  @Override
  public SharedPreferenceWrapper sharedPreferenceWrapper() {
    return provideSharedPreferenceWrapperProvider.get();
  }

  @Override
  public MapProviderFactory mapProviderFactory() {
    return provideMapProviderFactoryProvider.get();
  }

  @Override
  public EnvironmentManager environment() {
    return environmentManagerProvider.get();
  }

  /**
   * Returns the reservation notification handler instance.
   */
  @Override
  public ReservationNotificationHandler reservationAlarmManager() {
    return reservationNotificationHandlerProvider.get();
  }

  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public ZoneProvider zoneProvider() {
    return zoneProvider.get();
  }

  @Override
  public SpecialZoneProvider specialZoneProvider() {
    return specialZoneProvider.get();
  }

  @Override
  public GasStationProvider gasStationProvider() {
    return gasStationProvider.get();
  }

  @Override
  public CowModel cowModel() {
    return cowModelProvider.get();
  }

  @Override
  public PermissionModel permissionModel() {
    return permissionModelProvider.get();
  }

  @Override
  public CloudMessagingProviderImpl cloudMessagingProviderImpl() {
    return cloudMessagingProviderImplProvider.get();
  }

  @Override
  public LocationProvider locationProvider() {
    return locationProvider.get();
  }

  /**
   * Returns the search favorite model instance.
   */
  @Override
  public SearchFavoriteModel searchFavoriteDao() {
    return searchFavoriteModelProvider.get();
  }

  @Override
  public GeocoderFactory geocoderFactory() {
    return geocoderFactoryProvider.get();
  }

  @Override
  public CameraOperatorModel cameraOperatorModel() {
    return cameraOperatorModelProvider.get();
  }

  @Override
  public AuthenticatedApiClient authenticatedApiClient() {
    return authenticatedApiClientProvider.get();
  }

  /**
   * Returns the open payments model; client() below returns the open payments API client.
   */
  @Override
  public OpenPaymentsModel model() {
    return openPaymentsModelProvider.get();
  }

  @Override
  public OpenPaymentsApiClient client() {
    return openPaymentsApiClientProvider.get();
  }

  @Override
  public RadarProvider radarProvider() {
    return radarProvider.get();
  }

  @Override
  public CowClient cowClient() {
    return provideCowClientProvider.get();
  }

  /**
   * Returns the local radar manager; serverRadarModel returns the server radar manager.
   */
  @Override
  public LocalRadarManager localRadarModel() {
    return localRadarManagerProvider.get();
  }

  @Override
  public ServerRadarManager serverRadarModel() {
    return serverRadarManagerProvider.get();
  }

  @Override
  public CreditsCountryModel creditsCountryModel() {
    return creditsCountryModelProvider.get();
  }

  @Override
  public SyveFenModel syveFenModel() {
    return syveFenModelProvider.get();
  }

  /**
   * Returns the OpenApiClient wrapper, not the underlying OpenApi binding.
   */
  @Override
  public OpenApiClient openApi() {
    return openApiClientProvider.get();
  }

  @Override
  public PaymentsProvider paymentsProvider() {
    return paymentsProvider.get();
  }

  @Override
  public FreeMinutesProvider freeMinutesProvider() {
    return freeMinutesProvider.get();
  }

  @Override
  public LocationsPricingProvider locationPricingProvider() {
    return locationsPricingProvider.get();
  }

  @Override
  public ReservationModel reservationModel() {
    return reservationModelProvider.get();
  }

  @Override
  public PendingVehicleProvider pendingVehicleProvider() {
    return pendingVehicleProvider.get();
  }

  /**
   * Returns the cow loading-state provider, not the API one.
   */
  @Override
  public LoadingStateProvider cowVehiclesLoadingStateProvider() {
    return provideCowLoadingStateProvider.get();
  }

  @Override
  public VehicleLoadingStateProvider vehicleLoadingStateProvider() {
    return vehicleLoadingStateProvider.get();
  }

  @Override
  public RevalidationEncodingModel revalidationEncodingModel() {
    return revalidationEncodingModelProvider.get();
  }

  @Override
  public LegalModel legalModel() {
    return legalModelProvider.get();
  }

  @Override
  public AccountNotificationsProvider accountNotificationsProvider() {
    return accountNotificationsProvider.get();
  }

  @Override
  public VehicleProvider vehicleProvider() {
    return vehicleProvider.get();
  }

  /**
   * Both amg getters return the Any2Go providers.
   */
  @Override
  public Any2GoVehicleProvider amgVehicleProvider() {
    return any2GoVehicleProvider.get();
  }

  @Override
  public Any2GoVehicleListProvider amgVehicleListProvider() {
    return any2GoVehicleListProvider.get();
  }

  @Override
  public DaltemexProvider daltemexProvider() {
    return daltemexProvider.get();
  }

  @Override
  public SettingsProvider settingsProvider() {
    return settingsProvider.get();
  }

  @Override
  public SharedPreferenceCache preferenceCache() {
    return sharedPreferenceCacheProvider.get();
  }

  @Override
  public CreditOverviewProvider creditOverviewProvider() {
    return creditOverviewProvider.get();
  }

  @Override
  public CreditPackagesProvider creditPackagesProvider() {
    return creditPackagesProvider.get();
  }

  @Override
  public CreditsToggleProvider creditsToggleProvider() {
    return creditsToggleProvider.get();
  }

  @Override
  public ExpirationWarningModel expirationWarningModel() {
    return expirationWarningModelProvider.get();
  }

  @Override
  public CurrentCountryProvider currentCountryProvider() {
    return currentCountryProvider.get();
  }

  @Override
  public UploadingState uploadingState() {
    return uploadingStateProvider.get();
  }

  @Override
  public CowConnectivity cowConnection() {
    return cowConnectivityProvider.get();
  }

  /**
   * Returns the cow lifecycle presenter; its first get() builds the cow listener and service
   * manager chains if nothing has yet.
   */
  @Override
  public CowApplicationLifecyclePresenter initializationManager() {
    return cowApplicationLifecyclePresenterProvider.get();
  }

  @Override
  public ClosestVehicleProvider closestVehicleProvider() {
    return closestVehicleProvider.get();
  }

  public static final class Builder {
    /**
     * Required module; build() refuses to run without it.
     */
    private ApplicationModule applicationModule;

    /**
     * The remaining modules are optional; build() creates a default instance for any left unset.
     */
    private NetworkModule networkModule;

    private ErrorHandlingModule errorHandlingModule;

    private GsonModule gsonModule;

    private ApiModule apiModule;

    private MapsModule mapsModule;

    private ModelModule modelModule;

    /**
     * Private, so builder() is the only way to obtain an instance.
     */
    private Builder() {}

    /**
     * Validates the required module, defaults the others, then creates the component.
     */
    public ApplicationComponent build() {
      // Only applicationModule has no default, because the context, application, wrapper and
      // content resolver bindings come from it.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (errorHandlingModule == null) {
        this.errorHandlingModule = new ErrorHandlingModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (modelModule == null) {
        this.modelModule = new ModelModule();
      }
      if (mapsModule == null) {
        this.mapsModule = new MapsModule();
      }
      // Each call creates a separate component with its own cached providers, though the module
      // objects stay shared with this builder.
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull rejects null here, so a null module never reaches build's
      // check.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
