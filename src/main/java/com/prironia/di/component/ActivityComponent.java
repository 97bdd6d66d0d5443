/*
 * Declares the per-activity dependency graph. Its inject methods fill the injected fields of the
 * listed activities and fragments, and its provision methods expose objects to components built on
 * top of it. ComponentFactory.createActivityComponent builds it from an ActivityModule that wraps
 * the activity, plus the application-wide Car2goGraph. createFragmentComponent then passes the
 * result as the parent of each FragmentComponent. Dagger lets a dependent component see only the
 * provision methods of its parent, so many entries here repeat Car2goGraph to let fragments reach
 * them. This component must therefore exist before any fragment component is created from it.
 */
package com.prironia.di.component;

import android.content.Context;

import com.prironia.account.AccountActivity;
import com.prironia.account.AccountController;
import com.prironia.activity.BaseActivity;
import com.prironia.activity.BaseWebViewActivity;
import com.prironia.activity.ContactActivity;
import com.prironia.activity.CowBaseActivity;
import com.prironia.activity.LegalActivity;
import com.prironia.activity.LoginActivity;
import com.prironia.activity.MainActivity;
import com.prironia.activity.OnboardingActivity;
import com.prironia.activity.RegionActivity;
import com.prironia.any2go.api.Any2GoVehicleProvider;
import com.prironia.any2go.list.Any2GoVehicleListProvider;
import com.prironia.any2go.list.PendingAny2GoVehicleModel;
import com.prironia.authentication.ui.ResetPinActivity;
import com.prironia.authentication.ui.ShowPinActivity;
import com.prironia.communication.api.outage.OutageMessageProvider;
import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.credits.CreditsActivity;
import com.prironia.fleetmix.VehicleInfoScreenActivity;
import com.prironia.fragment.FragmentNavigationController;
import com.prironia.freeminutes.FreeMinutesActivity;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.RegionModel;
import com.prironia.location.UserLocationModel;
import com.prironia.map.MapViewPortModel;
import com.prironia.map.RentalModel;
import com.prironia.map.camera.CameraOperatorModel;
import com.prironia.map.camera.CameraOperatorPresenter;
import com.prironia.map.selection.PendingVehicleModel;
import com.prironia.map.selection.PendingVehicleProvider;
import com.prironia.payment.OpenPaymentsActivity;
import com.prironia.payment.PaymentDetailsActivity;
import com.prironia.payment.TripsActivity;
import com.prironia.payment.pricing.LocationsPricingProvider;
import com.prironia.privacy.PrivacyActivity;
import com.prironia.provider.GasStationProvider;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.SpecialZoneProvider;
import com.prironia.provider.ZoneProvider;
import com.prironia.provider.daltemex.DaltemexProvider;
import com.prironia.provider.vehicle.VehicleProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.LocalRadarManager;
import com.prironia.radar.PendingRadarModel;
import com.prironia.radar.RadarProvider;
import com.prironia.radar.ServerRadarManager;
import com.prironia.region.GeocoderFactory;
import com.prironia.region.MapProviderFactory;
import com.prironia.region.MapStateModel;
import com.prironia.reservation.RateTheAppPresenter;
import com.prironia.reservation.ReservationModel;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.search.SearchActivity;
import com.prironia.settings.SettingsActivity;
import com.prironia.settings.SettingsProvider;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.trip.DamagesActivity;
import com.prironia.trip.SyveFenActivity;
import com.prironia.trip.SyveFenCriteriaFragment;
import com.prironia.trip.SyveFenModel;
import com.prironia.trip.EnterLvcFragment;
import com.prironia.trip.RentalFragment;
import com.prironia.trip.GarraRioActivity;
import com.prironia.view.Car2goTutorialController;

/**
 * Dagger matches provision methods by return type alone, so names such as fragmentStuff or
 * reservationAlarmManager have no effect on which binding is supplied. Renaming one changes only
 * its direct callers.
 */
public interface ActivityComponent {

    void inject(MainActivity mainActivity);

    void inject(RentalFragment rentalFragment);

    /**
     * Dagger picks members injection by the declared parameter type, so passing a subclass here
     * fills only the fields declared on BaseActivity and its superclasses. A subclass with
     * injected fields of its own needs its own inject overload.
     */
    void inject(BaseActivity baseActivity);

    void inject(ContactActivity contactActivity);

    void inject(RegionActivity regionActivity);

    void inject(AccountActivity accountView);

    void inject(FreeMinutesActivity freeMinutesActivity);

    void inject(LegalActivity legalActivity);

    void inject(GarraRioActivity garraRioActivity);

    void inject(CreditsActivity creditsActivity);

    void inject(OnboardingActivity onboardingActivity);

    /**
     * Follows the same rule as the BaseActivity overload: only fields declared on CowBaseActivity
     * and its superclasses are filled.
     */
    void inject(CowBaseActivity cowBaseActivity);

    void inject(LoginActivity loginActivity);

    void inject(SyveFenCriteriaFragment syveFenCriteriaFragment);

    void inject(PaymentDetailsActivity paymentDetailsActivity);

    void inject(TripsActivity tripsActivity);

    void inject(SearchActivity searchActivity);

    /**
     * Injects by declared type in the same way, so subclasses of BaseWebViewActivity get only the
     * fields declared here and above.
     */
    void inject(BaseWebViewActivity baseWebViewActivity);

    void inject(PrivacyActivity privacyActivity);

    void inject(OpenPaymentsActivity openPaymentsActivity);

    void inject(EnterLvcFragment enterLvcFragment);

    void inject(SyveFenActivity syveFenActivity);

    void inject(DamagesActivity damagesActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(VehicleInfoScreenActivity vehicleInfoScreenActivity);

    void inject(ShowPinActivity showPinActivity);

    void inject(ResetPinActivity resetPinActivity);

    /**
     * Context and most provisions below repeat Car2goGraph methods of the same type, so that
     * FragmentComponent can depend on them. Removing one breaks any fragment binding that needs
     * it.
     */
    Context context();

    VehicleProvider vehicleProvider();

    VehicleLoadingStateProvider vehicleLoadingStateProvider();

    UserLocationModel locationModel();

    LocalRadarManager localRadarModel();

    ServerRadarManager serverRadarModel();

    LocationProvider locationProvider();

    ReservationNotificationHandler reservationAlarmManager();

    ReservationModel reservationModel();

    /**
     * Car2goGraph does not expose RentalModel, so this component has to bind it itself, through
     * ActivityModule or an injectable constructor. The same holds for Car2goTutorialController,
     * RateTheAppPresenter, FragmentNavigationController and CameraOperatorPresenter.
     */
    RentalModel rentalModel();

    LocationsPricingProvider locationPricingProvider();

    SettingsProvider settingsProvider();

    OutageMessageProvider outageMessageApiClient();

    AccountController accountController();

    SharedPreferenceWrapper sharedPreferenceWrapper();

    ZoneProvider zoneProvider();

    SpecialZoneProvider specialZoneProvider();

    StaticFilesApi staticFilesApi();

    CowClient cowClient();

    CowModel cowModel();

    Any2GoVehicleListProvider amgVehicleListProvider();

    Any2GoVehicleProvider amgVehicleProvider();

    PendingAny2GoVehicleModel pendingAny2GoVehicleModel();

    Car2goTutorialController tutorialController();

    RegionModel regionModel();

    RadarProvider radarProvider();

    MapStateModel mapStateModel();

    MapViewPortModel mapViewPortModel();

    PendingRadarModel pendingRadarModel();

    PendingVehicleModel pendingVehicleModel();

    PendingVehicleProvider pendingVehicleProvider();

    SyveFenModel syveFenModel();

    GeocoderFactory geocoderFactory();

    RateTheAppPresenter rateTheAppPresenter();

    FragmentNavigationController fragmentStuff();

    /**
     * Returns the same CameraOperatorModel type that Car2goGraph exposes as cameraOperatorModel();
     * only the method name differs.
     */
    CameraOperatorModel cameraOperator();

    MapProviderFactory mapProviderFactory();

    DaltemexProvider daltemexProvider();

    CurrentLocationProvider currentLocationProvider();

    CameraOperatorPresenter cameraOperatorPresenter();

    GasStationProvider gasStationProvider();
}
