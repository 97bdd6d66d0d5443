/*
 * Declares the application-wide graph that ComponentFactory.createApplicationComponent returns
 * from ApplicationComponent.Initializer.init. ComponentFactory then uses it as the parent of every
 * ActivityComponent and ServiceComponent it builds. Provision methods expose the shared objects.
 * DaggerServiceComponent, for example, calls authenticatedApiClient() and
 * reservationAlarmManager() through wrapper providers each time a service needs them, while
 * ActivityComponent re-declares most of these types so fragments can see them too. The inject
 * methods fill objects that take their fields straight from this graph rather than through an
 * activity component. A dependent component can only use a type from here if it appears as a
 * provision method.
 */
package com.prironia.di.component;

import android.content.Context;

import com.prironia.account.AccountController;
import com.prironia.account.LegalModel;
import com.prironia.account.ResetPasswordActivity;
import com.prironia.any2go.api.Any2GoVehicleProvider;
import com.prironia.any2go.list.Any2GoVehicleListProvider;
import com.prironia.any2go.list.PendingAny2GoVehicleModel;
import com.prironia.application.Application;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.api.authenticated.FreeMinutesProvider;
import com.prironia.communication.api.authenticated.OpenPaymentsApiClient;
import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.communication.api.outage.OutageMessageProvider;
import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.communication.service.ReservationService;
import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowApplicationLifecyclePresenter;
import com.prironia.cow.lifecycle.application.CowConnectivity;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.credits.CreditOverviewProvider;
import com.prironia.credits.CreditPackagesProvider;
import com.prironia.credits.CreditsCountryModel;
import com.prironia.credits.CreditsToggleProvider;
import com.prironia.credits.ExpirationWarningModel;
import com.prironia.fragment.dialog.AcceptTermsDialogFragment;
import com.prironia.fragment.dialog.ConfirmRentDialog;
import com.prironia.fragment.dialog.FingerprintAuthenticationDialogFragment;
import com.prironia.location.CurrentCountryProvider;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.RegionModel;
import com.prironia.location.UserLocationModel;
import com.prironia.map.MapViewPortModel;
import com.prironia.map.camera.CameraOperatorModel;
import com.prironia.map.selection.PendingVehicleModel;
import com.prironia.map.selection.PendingVehicleProvider;
import com.prironia.payment.OpenPaymentsModel;
import com.prironia.payment.PaymentsProvider;
import com.prironia.payment.pricing.LocationsPricingProvider;
import com.prironia.persist.EnvironmentManager;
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
import com.prironia.radar.RadarListFragment;
import com.prironia.radar.RadarProvider;
import com.prironia.radar.RadarPushService;
import com.prironia.radar.ServerRadarManager;
import com.prironia.region.GeocoderFactory;
import com.prironia.region.MapProviderFactory;
import com.prironia.region.MapStateModel;
import com.prironia.reservation.ReservationModel;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationActivity;
import com.prironia.revalidation.RevalidationEncodingModel;
import com.prironia.revalidation.RevalidationService;
import com.prironia.revalidation.UploadingState;
import com.prironia.search.SearchFavoriteModel;
import com.prironia.settings.SettingsProvider;
import com.prironia.sharedpreferences.PermissionModel;
import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.trip.SyveFenModel;
import com.prironia.trip.EnterPinFragment;

/**
 * Provision methods are matched by return type, so names such as model(), client() and
 * searchFavoriteDao() do not select a binding and matter only to callers.
 */
public interface Car2goGraph {

    /**
     * Fills the Application's injected fields. The same Application is the argument from which
     * ComponentFactory creates this graph, so the graph has to exist before this call can be made.
     */
    void inject(Application application);

    /**
     * RevalidationService is injected from this graph directly, whereas
     * ReservationNotificationService goes through ServiceComponent.
     */
    void inject(RevalidationService revalidationService);

    EnvironmentManager environment();

    Context context();

    CowClient cowClient();

    VehicleProvider vehicleProvider();

    /**
     * DaggerServiceComponent calls this on every get() of its API client provider and passes the
     * result through NonNullCheck.check. Implementations therefore must not return null.
     */
    AuthenticatedApiClient authenticatedApiClient();

    UserLocationModel locationModel();

    LocalRadarManager localRadarModel();

    ServerRadarManager serverRadarModel();

    LocationProvider locationProvider();

    /**
     * DaggerServiceComponent also reads this for ReservationNotificationService, under the same
     * non-null rule. The returned type is ReservationNotificationHandler whatever the method name
     * says.
     */
    ReservationNotificationHandler reservationAlarmManager();

    ReservationModel reservationModel();

    OpenPaymentsModel model();

    LocationsPricingProvider locationPricingProvider();

    OutageMessageProvider outageMessageApiClient();

    AccountController accountController();

    SharedPreferenceWrapper sharedPreferenceWrapper();

    ZoneProvider zoneProvider();

    SpecialZoneProvider specialZoneProvider();

    SettingsProvider settingsProvider();

    StaticFilesApi staticFilesApi();

    OpenPaymentsApiClient client();

    OpenApiClient openApi();

    FreeMinutesProvider freeMinutesProvider();

    Any2GoVehicleProvider amgVehicleProvider();

    Any2GoVehicleListProvider amgVehicleListProvider();

    PendingAny2GoVehicleModel pendingAny2GoVehicleModel();

    CreditOverviewProvider creditOverviewProvider();

    SharedPreferenceCache preferenceCache();

    CloudMessagingProviderImpl cloudMessagingProviderImpl();

    CowConnectivity cowConnection();

    RegionModel regionModel();

    RadarProvider radarProvider();

    MapStateModel mapStateModel();

    MapViewPortModel mapViewPortModel();

    PendingRadarModel pendingRadarModel();

    PendingVehicleModel pendingVehicleModel();

    PendingVehicleProvider pendingVehicleProvider();

    SyveFenModel syveFenModel();

    GeocoderFactory geocoderFactory();

    CowModel cowModel();

    AccountNotificationsProvider accountNotificationsProvider();

    PaymentsProvider paymentsProvider();

    UploadingState uploadingState();

    RevalidationEncodingModel revalidationEncodingModel();

    SearchFavoriteModel searchFavoriteDao();

    PermissionModel permissionModel();

    CreditPackagesProvider creditPackagesProvider();

    LegalModel legalModel();

    CurrentLocationProvider currentLocationProvider();

    VehicleLoadingStateProvider vehicleLoadingStateProvider();

    MapProviderFactory mapProviderFactory();

    ExpirationWarningModel expirationWarningModel();

    DaltemexProvider daltemexProvider();

    GasStationProvider gasStationProvider();

    CreditsToggleProvider creditsToggleProvider();

    CreditsCountryModel creditsCountryModel();

    CameraOperatorModel cameraOperatorModel();

    CurrentCountryProvider currentCountryProvider();

    ClosestVehicleProvider closestVehicleProvider();

    /**
     * Returns LoadingStateProvider, a different type from the VehicleLoadingStateProvider returned
     * by vehicleLoadingStateProvider(), so the two are separate bindings.
     */
    LoadingStateProvider cowVehiclesLoadingStateProvider();

    /**
     * ActivityComponent does not re-declare CowApplicationLifecyclePresenter, so fragments cannot
     * receive it through their component.
     */
    CowApplicationLifecyclePresenter initializationManager();

    /**
     * These types take their fields straight from the application graph, so the caller needs a
     * Car2goGraph reference rather than an ActivityComponent.
     */
    void inject(AcceptTermsDialogFragment termsDialog);

    void inject(RadarListFragment radarListFragment);

    void inject(FingerprintAuthenticationDialogFragment fingerprintAuthenticationDialogFragment);

    void inject(RevalidationActivity revalidationActivity);

    void inject(RadarPushService radarPushService);

    void inject(EnterPinFragment enterPinFragment);

    void inject(ConfirmRentDialog dialog);

    void inject(ResetPasswordActivity resetPasswordActivity);

    /**
     * ReservationService gets its fields here, while ReservationNotificationService is injected
     * through a ServiceComponent built on this graph.
     */
    void inject(ReservationService reservationService);
}
