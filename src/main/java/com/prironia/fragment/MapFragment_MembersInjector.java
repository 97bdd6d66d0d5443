/*
 * Fills the dependency fields of a MapFragment from thirty-four holder objects, which are handed
 * in once and kept for reuse. The constructor, or the static create method, stores each holder in
 * a final field and checks it against null only by assertion. injectMembers then reads every
 * holder and writes the results straight into the fragment's fields, so those fields must not be
 * private in MapFragment. Thirty-two fields receive the value from a holder's get(). The other
 * two, reservationNotificationHandler and lazyMapStateModel, receive whatever a.a.a_2.b returns
 * for the holder itself. One injector can be applied to many fragments, and each call reads the
 * holders again.
 */
package com.prironia.fragment;

import a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.any2go.api.Any2GoVehicleProvider;
import com.prironia.any2go.list.PendingAny2GoVehicleModel;
import com.prironia.communication.api.outage.OutageMessagePresenter;
import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.RegionModel;
import com.prironia.location.UserLocationModel;
import com.prironia.map.CompositeLayer;
import com.prironia.map.MapModel;
import com.prironia.map.OptionsMenuPresenter;
import com.prironia.map.PanelPresenter;
import com.prironia.map.PanelStateModel;
import com.prironia.map.RentalModel;
import com.prironia.map.camera.CameraOperatorModel;
import com.prironia.map.camera.CameraOperatorPresenter;
import com.prironia.map.countdown.LordeTixPresenter;
import com.prironia.map.marker.GasStationsMarkerModel;
import com.prironia.map.marker.GasStationsMarkerPresenter;
import com.prironia.map.provider.MapDataModel;
import com.prironia.map.selection.MapPendingVehiclePresenter;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.RadarPresenter;
import com.prironia.region.GeocoderFactory;
import com.prironia.region.MapProviderFactory;
import com.prironia.region.MapStateModel;
import com.prironia.reservation.RateTheAppPresenter;
import com.prironia.reservation.ReservationModel;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.trip.SyveFenPresenter;

/**
 * Implements b_2 for MapFragment. Every field is final, set in the constructor and afterwards only
 * read, so an injector's state never changes after construction.
 */
public final class MapFragment_MembersInjector implements b_2<MapFragment> {
  /**
   * Holder for the fragment's accountController field. Each holder field below is assigned once in
   * the constructor and read only in injectMembers, in the same order as it is declared here.
   */
  private final a_2<AccountController> accountControllerProvider;

  private final a_2<MapDataModel> mapDataModelProvider;

  private final a_2<CowModel> cowModelProvider;

  /**
   * Named exactly like the fragment field it fills, without a Provider suffix. Inside
   * injectMembers the bare name means this holder, while instance.any2GoVehicleProvider means the
   * fragment's field.
   */
  private final a_2<Any2GoVehicleProvider> any2GoVehicleProvider;

  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  private final a_2<PendingAny2GoVehicleModel> pendingAny2GoVehicleModelProvider;

  private final a_2<MapPendingVehiclePresenter> mapPendingVehiclePresenterProvider;

  private final a_2<RegionModel> regionModelProvider;

  private final a_2<RentalModel> rentalModelProvider;

  /**
   * Like any2GoVehicleProvider, this shares its name with the fragment field it fills,
   * instance.locationProvider.
   */
  private final a_2<LocationProvider> locationProvider;

  private final a_2<UserLocationModel> userLocationModelProvider;

  private final a_2<ReservationModel> reservationModelProvider;

  private final a_2<OutageMessagePresenter> outageMessagePresenterProvider;

  private final a_2<RadarPresenter> radarPresenterProvider;

  private final a_2<FragmentNavigationController> fragmentNavigationControllerProvider;

  private final a_2<CompositeLayer> compositeLayerProvider;

  /**
   * Shares its name with the fragment field instance.currentLocationProvider, so the two are told
   * apart only by the instance. prefix.
   */
  private final a_2<CurrentLocationProvider> currentLocationProvider;

  /**
   * One of the two holders that injectMembers never calls get() on; it is passed whole to
   * a.a.a_2.b instead.
   */
  private final a_2<ReservationNotificationHandler> reservationNotificationHandlerProvider;

  private final a_2<MapProviderFactory> mapProviderFactoryProvider;

  /**
   * The second holder passed whole to a.a.a_2.b. Its result goes into the fragment field
   * lazyMapStateModel, not into a field named mapStateModel.
   */
  private final a_2<MapStateModel> mapStateModelProvider;

  private final a_2<MapModel> mapModelProvider;

  private final a_2<PanelStateModel> panelStateModelProvider;

  private final a_2<GeocoderFactory> geocoderFactoryProvider;

  private final a_2<CameraOperatorPresenter> cameraOperatorPresenterProvider;

  private final a_2<CameraOperatorModel> cameraOperatorModelProvider;

  private final a_2<SyveFenPresenter> syveFenPresenterProvider;

  private final a_2<OptionsMenuPresenter> optionsMenuPresenterProvider;

  private final a_2<RateTheAppPresenter> rateTheAppPresenterProvider;

  private final a_2<CowClient> cowClientProvider;

  /**
   * Its name drops the Vehicle prefix of its type. It fills instance.loadingStateProvider.
   */
  private final a_2<VehicleLoadingStateProvider> loadingStateProvider;

  private final a_2<PanelPresenter> panelPresenterProvider;

  private final a_2<LordeTixPresenter> lordeTixPresenterProvider;

  private final a_2<GasStationsMarkerModel> gasStationsMarkerModelProvider;

  private final a_2<GasStationsMarkerPresenter> gasStationsMarkerPresenterProvider;

  /**
   * Stores each holder in the field of the same name, in parameter order. Every parameter has a
   * different type argument, so passing two holders in swapped positions fails to compile. The
   * assertions run only when the JVM has assertions enabled. Otherwise a null holder is stored
   * without complaint, and for a holder read with get() it only shows up later, as a
   * NullPointerException inside injectMembers.
   */
  public MapFragment_MembersInjector(a_2<AccountController> accountControllerProvider, a_2<MapDataModel> mapDataModelProvider, a_2<CowModel> cowModelProvider, a_2<Any2GoVehicleProvider> any2GoVehicleProvider, a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider, a_2<PendingAny2GoVehicleModel> pendingAny2GoVehicleModelProvider, a_2<MapPendingVehiclePresenter> mapPendingVehiclePresenterProvider, a_2<RegionModel> regionModelProvider, a_2<RentalModel> rentalModelProvider, a_2<LocationProvider> locationProvider, a_2<UserLocationModel> userLocationModelProvider, a_2<ReservationModel> reservationModelProvider, a_2<OutageMessagePresenter> outageMessagePresenterProvider, a_2<RadarPresenter> radarPresenterProvider, a_2<FragmentNavigationController> fragmentNavigationControllerProvider, a_2<CompositeLayer> compositeLayerProvider, a_2<CurrentLocationProvider> currentLocationProvider, a_2<ReservationNotificationHandler> reservationNotificationHandlerProvider, a_2<MapProviderFactory> mapProviderFactoryProvider, a_2<MapStateModel> mapStateModelProvider, a_2<MapModel> mapModelProvider, a_2<PanelStateModel> panelStateModelProvider, a_2<GeocoderFactory> geocoderFactoryProvider, a_2<CameraOperatorPresenter> cameraOperatorPresenterProvider, a_2<CameraOperatorModel> cameraOperatorModelProvider, a_2<SyveFenPresenter> syveFenPresenterProvider, a_2<OptionsMenuPresenter> optionsMenuPresenterProvider, a_2<RateTheAppPresenter> rateTheAppPresenterProvider, a_2<CowClient> cowClientProvider, a_2<VehicleLoadingStateProvider> loadingStateProvider, a_2<PanelPresenter> panelPresenterProvider, a_2<LordeTixPresenter> lordeTixPresenterProvider, a_2<GasStationsMarkerModel> gasStationsMarkerModelProvider, a_2<GasStationsMarkerPresenter> gasStationsMarkerPresenterProvider) {  
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert mapDataModelProvider != null;
    this.mapDataModelProvider = mapDataModelProvider;
    assert cowModelProvider != null;
    this.cowModelProvider = cowModelProvider;
    assert any2GoVehicleProvider != null;
    this.any2GoVehicleProvider = any2GoVehicleProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert pendingAny2GoVehicleModelProvider != null;
    this.pendingAny2GoVehicleModelProvider = pendingAny2GoVehicleModelProvider;
    assert mapPendingVehiclePresenterProvider != null;
    this.mapPendingVehiclePresenterProvider = mapPendingVehiclePresenterProvider;
    assert regionModelProvider != null;
    this.regionModelProvider = regionModelProvider;
    assert rentalModelProvider != null;
    this.rentalModelProvider = rentalModelProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert userLocationModelProvider != null;
    this.userLocationModelProvider = userLocationModelProvider;
    assert reservationModelProvider != null;
    this.reservationModelProvider = reservationModelProvider;
    assert outageMessagePresenterProvider != null;
    this.outageMessagePresenterProvider = outageMessagePresenterProvider;
    assert radarPresenterProvider != null;
    this.radarPresenterProvider = radarPresenterProvider;
    assert fragmentNavigationControllerProvider != null;
    this.fragmentNavigationControllerProvider = fragmentNavigationControllerProvider;
    assert compositeLayerProvider != null;
    this.compositeLayerProvider = compositeLayerProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert reservationNotificationHandlerProvider != null;
    this.reservationNotificationHandlerProvider = reservationNotificationHandlerProvider;
    assert mapProviderFactoryProvider != null;
    this.mapProviderFactoryProvider = mapProviderFactoryProvider;
    assert mapStateModelProvider != null;
    this.mapStateModelProvider = mapStateModelProvider;
    assert mapModelProvider != null;
    this.mapModelProvider = mapModelProvider;
    assert panelStateModelProvider != null;
    this.panelStateModelProvider = panelStateModelProvider;
    assert geocoderFactoryProvider != null;
    this.geocoderFactoryProvider = geocoderFactoryProvider;
    assert cameraOperatorPresenterProvider != null;
    this.cameraOperatorPresenterProvider = cameraOperatorPresenterProvider;
    assert cameraOperatorModelProvider != null;
    this.cameraOperatorModelProvider = cameraOperatorModelProvider;
    assert syveFenPresenterProvider != null;
    this.syveFenPresenterProvider = syveFenPresenterProvider;
    assert optionsMenuPresenterProvider != null;
    this.optionsMenuPresenterProvider = optionsMenuPresenterProvider;
    assert rateTheAppPresenterProvider != null;
    this.rateTheAppPresenterProvider = rateTheAppPresenterProvider;
    assert cowClientProvider != null;
    this.cowClientProvider = cowClientProvider;
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert panelPresenterProvider != null;
    this.panelPresenterProvider = panelPresenterProvider;
    assert lordeTixPresenterProvider != null;
    this.lordeTixPresenterProvider = lordeTixPresenterProvider;
    assert gasStationsMarkerModelProvider != null;
    this.gasStationsMarkerModelProvider = gasStationsMarkerModelProvider;
    assert gasStationsMarkerPresenterProvider != null;
    this.gasStationsMarkerPresenterProvider = gasStationsMarkerPresenterProvider;
  }

  /**
   * Builds a new injector on every call, with no caching, and returns it typed as
   * b_2<MapFragment>. The arguments are forwarded in the same order, so the constructor's null
   * assertions and compile-time ordering rules apply here unchanged.
   */
  public static b_2<MapFragment> create(a_2<AccountController> accountControllerProvider, a_2<MapDataModel> mapDataModelProvider, a_2<CowModel> cowModelProvider, a_2<Any2GoVehicleProvider> any2GoVehicleProvider, a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider, a_2<PendingAny2GoVehicleModel> pendingAny2GoVehicleModelProvider, a_2<MapPendingVehiclePresenter> mapPendingVehiclePresenterProvider, a_2<RegionModel> regionModelProvider, a_2<RentalModel> rentalModelProvider, a_2<LocationProvider> locationProvider, a_2<UserLocationModel> userLocationModelProvider, a_2<ReservationModel> reservationModelProvider, a_2<OutageMessagePresenter> outageMessagePresenterProvider, a_2<RadarPresenter> radarPresenterProvider, a_2<FragmentNavigationController> fragmentNavigationControllerProvider, a_2<CompositeLayer> compositeLayerProvider, a_2<CurrentLocationProvider> currentLocationProvider, a_2<ReservationNotificationHandler> reservationNotificationHandlerProvider, a_2<MapProviderFactory> mapProviderFactoryProvider, a_2<MapStateModel> mapStateModelProvider, a_2<MapModel> mapModelProvider, a_2<PanelStateModel> panelStateModelProvider, a_2<GeocoderFactory> geocoderFactoryProvider, a_2<CameraOperatorPresenter> cameraOperatorPresenterProvider, a_2<CameraOperatorModel> cameraOperatorModelProvider, a_2<SyveFenPresenter> syveFenPresenterProvider, a_2<OptionsMenuPresenter> optionsMenuPresenterProvider, a_2<RateTheAppPresenter> rateTheAppPresenterProvider, a_2<CowClient> cowClientProvider, a_2<VehicleLoadingStateProvider> loadingStateProvider, a_2<PanelPresenter> panelPresenterProvider, a_2<LordeTixPresenter> lordeTixPresenterProvider, a_2<GasStationsMarkerModel> gasStationsMarkerModelProvider, a_2<GasStationsMarkerPresenter> gasStationsMarkerPresenterProvider) { 
    return new MapFragment_MembersInjector(accountControllerProvider, mapDataModelProvider, cowModelProvider, any2GoVehicleProvider, sharedPreferenceWrapperProvider, pendingAny2GoVehicleModelProvider, mapPendingVehiclePresenterProvider, regionModelProvider, rentalModelProvider, locationProvider, userLocationModelProvider, reservationModelProvider, outageMessagePresenterProvider, radarPresenterProvider, fragmentNavigationControllerProvider, compositeLayerProvider, currentLocationProvider, reservationNotificationHandlerProvider, mapProviderFactoryProvider, mapStateModelProvider, mapModelProvider, panelStateModelProvider, geocoderFactoryProvider, cameraOperatorPresenterProvider, cameraOperatorModelProvider, syveFenPresenterProvider, optionsMenuPresenterProvider, rateTheAppPresenterProvider, cowClientProvider, loadingStateProvider, panelPresenterProvider, lordeTixPresenterProvider, gasStationsMarkerModelProvider, gasStationsMarkerPresenterProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // Unlike the constructor's asserts, this check always runs, whatever the JVM's assertion
    // setting. It rejects a null fragment before any holder is read or any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() call is made at this point in the sequence, so any work a holder does to produce
    // its value runs during injection, in this exact order. If one get() throws, the fields
    // assigned before it stay set, and those after it keep their earlier values.
    instance.accountController = accountControllerProvider.get();
    instance.mapDataModel = mapDataModelProvider.get();
    instance.cowModel = cowModelProvider.get();
    // The right-hand any2GoVehicleProvider is this injector's holder field, not the fragment's
    // field of the same name.
    instance.any2GoVehicleProvider = any2GoVehicleProvider.get();
    instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();
    instance.pendingAny2GoVehicleModel = pendingAny2GoVehicleModelProvider.get();
    instance.mapPendingVehiclePresenter = mapPendingVehiclePresenterProvider.get();
    instance.regionModel = regionModelProvider.get();
    instance.rentalModel = rentalModelProvider.get();
    // The right-hand locationProvider is the injector's holder; the left-hand one is the
    // fragment's field.
    instance.locationProvider = locationProvider.get();
    instance.userLocationModel = userLocationModelProvider.get();
    instance.reservationModel = reservationModelProvider.get();
    instance.outageMessagePresenter = outageMessagePresenterProvider.get();
    instance.radarPresenter = radarPresenterProvider.get();
    instance.fragmentNavigationController = fragmentNavigationControllerProvider.get();
    instance.compositeLayer = compositeLayerProvider.get();
    // The right-hand currentLocationProvider is the injector's holder; the left-hand one is the
    // fragment's field of the same name.
    instance.currentLocationProvider = currentLocationProvider.get();
    // This method makes no get() call on this holder. It hands the holder itself to a.a.a_2.b and
    // stores the returned object, so the fragment field's type must match what a.a.a_2.b returns,
    // not ReservationNotificationHandler as such.
    instance.reservationNotificationHandler = a.a.a_2.b(reservationNotificationHandlerProvider);
    instance.mapProviderFactory = mapProviderFactoryProvider.get();
    // This is handled the same way as reservationNotificationHandler. The field being
    // lazyMapStateModel rather than a plain MapStateModel is what allows a.a.a_2.b's return value
    // to be stored here.
    instance.lazyMapStateModel = a.a.a_2.b(mapStateModelProvider);
    instance.mapModel = mapModelProvider.get();
    instance.panelStateModel = panelStateModelProvider.get();
    instance.geocoderFactory = geocoderFactoryProvider.get();
    instance.cameraOperatorPresenter = cameraOperatorPresenterProvider.get();
    instance.cameraOperatorModel = cameraOperatorModelProvider.get();
    instance.syveFenPresenter = syveFenPresenterProvider.get();
    instance.optionsMenuPresenter = optionsMenuPresenterProvider.get();
    instance.rateTheAppPresenter = rateTheAppPresenterProvider.get();
    instance.cowClient = cowClientProvider.get();
    // The holder field loadingStateProvider and the fragment field instance.loadingStateProvider
    // share a name, so the instance. prefix alone tells them apart.
    instance.loadingStateProvider = loadingStateProvider.get();
    instance.panelPresenter = panelPresenterProvider.get();
    instance.lordeTixPresenter = lordeTixPresenterProvider.get();
    instance.gasStationsMarkerModel = gasStationsMarkerModelProvider.get();
    // Last of the thirty-four assignments. The fragment is changed in place and nothing is
    // returned. Injecting the same fragment twice overwrites every field with new get() results
    // and new a.a.a_2.b results.
    instance.gasStationsMarkerPresenter = gasStationsMarkerPresenterProvider.get();
  }
}
