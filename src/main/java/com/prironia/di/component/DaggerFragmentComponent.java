/*
 * Builds and wires the object graph that injects three fragment types: MapFragment,
 * VehicleListFragment and FuelingFragment. A caller sets a FragmentModule and an ActivityComponent
 * on the Builder and calls build(). The constructor then runs initialize() once, which fills every
 * Provider field. Dependencies owned by the activity component are reached through small bridge
 * providers that ask it again on each get(). Objects created here are wrapped in DoubleCheck, so
 * each component instance keeps one copy and shares it across all readers, and the inject methods
 * pass each fragment to a members injector built from those fields.
 */
package com.prironia.di.component;

import static a.a.Preconditions.checkNotNull;

import a.MembersInjector;
import a.a.AbstractProvider;
import a.a.DoubleCheck;

import android.content.Context;
import android.support.v4.app.Fragment;

import c.a.Provider;

import com.prironia.account.AccountController;
import com.prironia.any2go.api.Any2GoVehicleProvider;
import com.prironia.any2go.list.Any2GoVehicleListProvider;
import com.prironia.any2go.list.PendingAny2GoVehicleModel;
import com.prironia.communication.api.outage.OutageMessagePresenter;
import com.prironia.communication.api.outage.OutageMessagePresenter_Factory;
import com.prironia.communication.api.outage.OutageMessageProvider;
import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.di.module.FragmentModule;
import com.prironia.di.module.FragmentModule_ProvideFragmentFactory;
import com.prironia.fragment.FragmentNavigationController;
import com.prironia.fragment.MapFragment;
import com.prironia.fragment.MapFragment_MembersInjector;
import com.prironia.list.vehicle.VehicleListFragment;
import com.prironia.list.vehicle.VehicleListFragment_MembersInjector;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.RegionModel;
import com.prironia.location.UserLocationModel;
import com.prironia.map.CompositeLayer;
import com.prironia.map.CompositeLayer_Factory;
import com.prironia.map.MapModel;
import com.prironia.map.MapModel_Factory;
import com.prironia.map.MapViewPortModel;
import com.prironia.map.OptionsMenuModel;
import com.prironia.map.OptionsMenuModel_Factory;
import com.prironia.map.OptionsMenuPresenter;
import com.prironia.map.OptionsMenuPresenter_Factory;
import com.prironia.map.PanelPresenter;
import com.prironia.map.PanelPresenter_Factory;
import com.prironia.map.PanelStateModel;
import com.prironia.map.PanelStateModel_Factory;
import com.prironia.map.RentalModel;
import com.prironia.map.camera.CameraOperatorModel;
import com.prironia.map.camera.CameraOperatorPresenter;
import com.prironia.map.composer.BitmapDescriptorComposerProvider;
import com.prironia.map.composer.BitmapDescriptorComposerProvider_Factory;
import com.prironia.map.countdown.LordeTixModel;
import com.prironia.map.countdown.LordeTixModel_Factory;
import com.prironia.map.countdown.LordeTixPresenter;
import com.prironia.map.countdown.LordeTixPresenter_Factory;
import com.prironia.map.marker.GasStationsMarkerModel;
import com.prironia.map.marker.GasStationsMarkerModel_Factory;
import com.prironia.map.marker.GasStationsMarkerPresenter;
import com.prironia.map.marker.GasStationsMarkerPresenter_Factory;
import com.prironia.map.provider.MapDataModel;
import com.prironia.map.provider.MapDataModel_Factory;
import com.prironia.map.provider.MapGasStationProvider_Factory;
import com.prironia.map.provider.MapMarkerBoundsProvider;
import com.prironia.map.provider.MapMarkerBoundsProvider_Factory;
import com.prironia.map.provider.MapDaltemexProvider;
import com.prironia.map.provider.MapDaltemexProvider_Factory;
import com.prironia.map.provider.MapVehicleProvider;
import com.prironia.map.provider.MapVehicleProvider_Factory;
import com.prironia.map.provider.TogglableMapDataProvider_Factory;
import com.prironia.map.selection.MapPendingVehiclePresenter;
import com.prironia.map.selection.MapPendingVehiclePresenter_Factory;
import com.prironia.map.selection.MapPendingVehicleProvider;
import com.prironia.map.selection.MapPendingVehicleProvider_Factory;
import com.prironia.map.selection.PendingVehicleModel;
import com.prironia.map.selection.PendingVehicleProvider;
import com.prironia.payment.pricing.LocationsPricingProvider;
import com.prironia.provider.GasStationProvider;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.SpecialZoneProvider;
import com.prironia.provider.ZoneProvider;
import com.prironia.provider.daltemex.DaltemexProvider;
import com.prironia.provider.vehicle.VehicleProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.LocalRadarManager;
import com.prironia.radar.PendingRadarModel;
import com.prironia.radar.RadarPanelAddressPresenter;
import com.prironia.radar.RadarPanelAddressPresenter_Factory;
import com.prironia.radar.RadarPresenter;
import com.prironia.radar.RadarPresenter_Factory;
import com.prironia.radar.RadarProvider;
import com.prironia.radar.ServerRadarManager;
import com.prironia.region.GeocoderFactory;
import com.prironia.region.MapProviderFactory;
import com.prironia.region.MapStateModel;
import com.prironia.reservation.RateTheAppPresenter;
import com.prironia.reservation.ReservationModel;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.settings.SettingsProvider;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.trip.SyveFenModel;
import com.prironia.trip.SyveFenPresenter;
import com.prironia.trip.SyveFenPresenter_Factory;
import com.prironia.trip.information.fueling.FuelingFragment;
import com.prironia.trip.information.fueling.FuelingFragment_MembersInjector;
import com.prironia.trip.information.fueling.FuelingModel;
import com.prironia.trip.information.fueling.FuelingModel_Factory;
import com.prironia.trip.information.fueling.FuelingPresenter;
import com.prironia.trip.information.fueling.FuelingPresenter_Factory;
import com.prironia.view.Car2goTutorialController;

/**
 * Instances come only from Builder.build(), so both inputs are present before any field is filled,
 * and no field is assigned anywhere except initialize().
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Bridge to activityComponent.context(). Both the bitmap descriptor composer factory and the
   * fueling model factory read it, so it is assigned before either of them.
   */
  private Provider<Context> contextProvider;

  private Provider<SyveFenModel> syveFenModelProvider;

  private Provider<FragmentNavigationController> fragmentStuffProvider;

  private Provider<GasStationProvider> gasStationProvider;

  private Provider<Car2goTutorialController> tutorialControllerProvider;

  /**
   * Wraps the FragmentModule's fragment method in DoubleCheck, so that method runs at most once
   * per component. The outage message presenter and the radar presenter therefore receive the same
   * Fragment.
   */
  private Provider<Fragment> provideFragmentProvider;

  private Provider<RadarPresenter> radarPresenterProvider;

  private Provider<PendingVehicleProvider> pendingVehicleProvider;

  private Provider<PendingRadarModel> pendingRadarModelProvider;

  private Provider<CurrentLocationProvider> currentLocationProvider;

  private Provider<PendingAny2GoVehicleModel> pendingAny2GoVehicleModelProvider;

  private Provider<LocationProvider> locationProvider;

  private Provider<LocationsPricingProvider> locationPricingProvider;

  private Provider<MapDataModel> mapDataModelProvider;

  private Provider<PendingVehicleModel> pendingVehicleModelProvider;

  private Provider<ReservationNotificationHandler> reservationAlarmManagerProvider;

  /**
   * One CompositeLayer per component, passed to both radarPresenterProvider and the MapFragment
   * injector.
   */
  private Provider<CompositeLayer> compositeLayerProvider;

  private Provider<LordeTixModel> lordeTixModelProvider;

  private Provider<LordeTixPresenter> lordeTixPresenterProvider;

  private Provider<SyveFenPresenter> syveFenPresenterProvider;

  /**
   * Holds the map-screen providers, a mix of cached presenters and models and plain activity
   * bridges. mapGasStationProvider and togglableMapDataProvider reach MapFragment only through
   * mapDataModelProvider.
   */
  private MembersInjector<MapFragment> mapFragmentMembersInjector;

  /**
   * Its only input is the cached fuelingPresenterProvider, so every FuelingFragment injected by
   * one component gets the same presenter.
   */
  private MembersInjector<FuelingFragment> fuelingFragmentMembersInjector;

  private Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  private Provider<GasStationsMarkerPresenter> gasStationsMarkerPresenterProvider;

  private Provider<BitmapDescriptorComposerProvider> bitmapDescriptorComposerProvider;

  private Provider<ZoneProvider> zoneProvider;

  private Provider<RentalModel> rentalModelProvider;

  private Provider<AccountController> accountControllerProvider;

  private Provider<CowClient> cowClientProvider;

  private Provider<Any2GoVehicleListProvider> amgVehicleListProvider;

  private Provider<UserLocationModel> locationModelProvider;

  private Provider<CowModel> cowModelProvider;

  private Provider<MapVehicleProvider> mapVehicleProvider;

  private Provider<MapPendingVehiclePresenter> mapPendingVehiclePresenterProvider;

  /**
   * Cached MapModel with no inputs. The same instance reaches mapPendingVehicleProvider,
   * gasStationsMarkerPresenterProvider and MapFragment, so all three hold one object.
   */
  private Provider<MapModel> mapModelProvider;

  private Provider<MapMarkerBoundsProvider> mapMarkerBoundsProvider;

  private Provider<GasStationsMarkerModel> gasStationsMarkerModelProvider;

  private Provider<Any2GoVehicleProvider> amgVehicleProvider;

  private Provider<DaltemexProvider> daltemexProvider;

  private Provider<ReservationModel> reservationModelProvider;

  private Provider<VehicleLoadingStateProvider> vehicleLoadingStateProvider;

  private Provider<RegionModel> regionModelProvider;

  private Provider<OutageMessagePresenter> outageMessagePresenterProvider;

  private Provider<MapPendingVehicleProvider> mapPendingVehicleProvider;

  /**
   * Cached PanelStateModel with no inputs, shared by radarPresenterProvider,
   * panelPresenterProvider and MapFragment.
   */
  private Provider<PanelStateModel> panelStateModelProvider;

  private Provider<MapViewPortModel> mapViewPortModelProvider;

  private Provider<CameraOperatorPresenter> cameraOperatorPresenterProvider;

  private Provider<ServerRadarManager> serverRadarModelProvider;

  private Provider<LocalRadarManager> localRadarModelProvider;

  private Provider<RateTheAppPresenter> rateTheAppPresenterProvider;

  private Provider<CameraOperatorModel> cameraOperatorProvider;

  private Provider<MapStateModel> mapStateModelProvider;

  private Provider<GeocoderFactory> geocoderFactoryProvider;

  private Provider<MapDaltemexProvider> mapDaltemexProvider;

  private Provider<RadarProvider> radarProvider;

  private Provider<OptionsMenuPresenter> optionsMenuPresenterProvider;

  private Provider<SpecialZoneProvider> specialZoneProvider;

  /**
   * Every input behind it is an activity bridge, so nothing it injects is cached at this level.
   */
  private MembersInjector<VehicleListFragment> vehicleListFragmentMembersInjector;

  private Provider<OptionsMenuModel> optionsMenuModelProvider;

  private Provider<RadarPanelAddressPresenter> radarPanelAddressPresenterProvider;

  private Provider<MapProviderFactory> mapProviderFactoryProvider;

  /**
   * Raw type, assigned through DoubleCheck like the typed fields. Its factory takes
   * gasStationProvider, daltemexProvider and mapViewPortModelProvider, so those three must be set
   * before it.
   */
  private Provider mapGasStationProvider;

  private Provider<PanelPresenter> panelPresenterProvider;

  private Provider<SettingsProvider> settingsProvider;

  private Provider<StaticFilesApi> staticFilesApiProvider;

  private Provider<FuelingModel> fuelingModelProvider;

  private Provider<OutageMessageProvider> outageMessageApiClientProvider;

  private Provider<FuelingPresenter> fuelingPresenterProvider;

  private Provider<VehicleProvider> vehicleProvider;

  /**
   * Private, so Builder.build() is the only path in, and it has already rejected a missing module
   * or activity component. Every provider field stays null until initialize() returns.
   */
  private DaggerFragmentComponent(Builder builder) {  
    // Checked only when the JVM runs with assertions enabled. build() always passes its own
    // builder, so this never fires from that call.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh, empty Builder. Both setters must be called on it before build(), or build()
   * throws.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters. Each factory call captures the provider fields it receives as they
   * are at that moment. If a field is assigned after a factory that uses it, that factory holds
   * null and fails on first get(). For example, mapDataModelProvider needs
   * togglableMapDataProvider, mapDaltemexProvider, mapVehicleProvider and specialZoneProvider, all
   * assigned above it.
   */
  private void initialize(final Builder builder) {  
    // Bridge pattern repeated for every activity-owned dependency. When created, the anonymous
    // provider copies builder.activityComponent into a final field. Each get() calls the matching
    // component method again and passes the result through checkNotNull, so a null answer fails at
    // get() with the quoted message instead of being injected. No result is stored here, so
    // whether two readers share an object depends on the activity component.
    this.accountControllerProvider = new AbstractProvider<AccountController>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public AccountController get() {
            return checkNotNull(activityComponent.accountController(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.settingsProvider = new AbstractProvider<SettingsProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public SettingsProvider get() {
            return checkNotNull(activityComponent.settingsProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.gasStationProvider = new AbstractProvider<GasStationProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public GasStationProvider get() {
            return checkNotNull(activityComponent.gasStationProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.daltemexProvider = new AbstractProvider<DaltemexProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public DaltemexProvider get() {
            return checkNotNull(activityComponent.daltemexProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.mapViewPortModelProvider = new AbstractProvider<MapViewPortModel>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public MapViewPortModel get() {
            return checkNotNull(activityComponent.mapViewPortModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached; togglableMapDataProvider on the line after zoneProvider is its only reader here, so
    // exactly one instance feeds the toggle provider.
    this.mapGasStationProvider = DoubleCheck.provider(MapGasStationProvider_Factory.create(gasStationProvider, daltemexProvider, mapViewPortModelProvider));

    this.zoneProvider = new AbstractProvider<ZoneProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public ZoneProvider get() {
            return checkNotNull(activityComponent.zoneProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Needs settingsProvider, the cached gas-station provider and zoneProvider, all assigned
    // above. Its only reader is mapDataModelProvider, so it is built once per component through
    // that model.
    this.togglableMapDataProvider = DoubleCheck.provider(TogglableMapDataProvider_Factory.create(settingsProvider, mapGasStationProvider, zoneProvider));

    // The cached map wrapper and the plain daltemexProvider bridge are different things. The
    // bridge also goes straight into the gas-station and vehicle factories, which each ask the
    // activity component on their own.
    this.mapDaltemexProvider = DoubleCheck.provider(MapDaltemexProvider_Factory.create(daltemexProvider));

    this.vehicleProvider = new AbstractProvider<VehicleProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public VehicleProvider get() {
            return checkNotNull(activityComponent.vehicleProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached wrapper over the viewport bridge assigned near the top. It is read only by
    // mapVehicleProvider on the next statement.
    this.mapMarkerBoundsProvider = DoubleCheck.provider(MapMarkerBoundsProvider_Factory.create(mapViewPortModelProvider));

    // Needs mapMarkerBoundsProvider from the line above. mapPendingVehicleProvider and
    // lordeTixModelProvider later reuse this same cached instance.
    this.mapVehicleProvider = DoubleCheck.provider(MapVehicleProvider_Factory.create(vehicleProvider, daltemexProvider, mapMarkerBoundsProvider));

    this.specialZoneProvider = new AbstractProvider<SpecialZoneProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public SpecialZoneProvider get() {
            return checkNotNull(activityComponent.specialZoneProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Joins four map-data sources into one cached MapDataModel. The gas-station marker model and
    // MapFragment both read this instance, so the toggle and gas-station providers behind it are
    // built at most once per component.
    this.mapDataModelProvider = DoubleCheck.provider(MapDataModel_Factory.create(togglableMapDataProvider, mapDaltemexProvider, mapVehicleProvider, specialZoneProvider));

    this.cowModelProvider = new AbstractProvider<CowModel>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public CowModel get() {
            return checkNotNull(activityComponent.cowModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.amgVehicleProvider = new AbstractProvider<Any2GoVehicleProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public Any2GoVehicleProvider get() {
            return checkNotNull(activityComponent.amgVehicleProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.sharedPreferenceWrapperProvider = new AbstractProvider<SharedPreferenceWrapper>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public SharedPreferenceWrapper get() {
            return checkNotNull(activityComponent.sharedPreferenceWrapper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.pendingAny2GoVehicleModelProvider = new AbstractProvider<PendingAny2GoVehicleModel>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public PendingAny2GoVehicleModel get() {
            return checkNotNull(activityComponent.pendingAny2GoVehicleModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.pendingVehicleProvider = new AbstractProvider<PendingVehicleProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public PendingVehicleProvider get() {
            return checkNotNull(activityComponent.pendingVehicleProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Assigned before mapPendingVehicleProvider, which captures it on the next statement. Moving
    // it lower would hand that factory a null field.
    this.mapModelProvider = DoubleCheck.provider(MapModel_Factory.create());

    // Combines the activity's pending-vehicle source with the cached MapModel and
    // MapVehicleProvider. It is read only by the presenter two statements below.
    this.mapPendingVehicleProvider = DoubleCheck.provider(MapPendingVehicleProvider_Factory.create(pendingVehicleProvider, mapModelProvider, mapVehicleProvider));

    this.pendingVehicleModelProvider = new AbstractProvider<PendingVehicleModel>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public PendingVehicleModel get() {
            return checkNotNull(activityComponent.pendingVehicleModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached presenter over that provider and the pendingVehicleModel bridge. It is passed only to
    // the MapFragment injector.
    this.mapPendingVehiclePresenterProvider = DoubleCheck.provider(MapPendingVehiclePresenter_Factory.create(mapPendingVehicleProvider, pendingVehicleModelProvider));

    this.regionModelProvider = new AbstractProvider<RegionModel>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public RegionModel get() {
            return checkNotNull(activityComponent.regionModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.rentalModelProvider = new AbstractProvider<RentalModel>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public RentalModel get() {
            return checkNotNull(activityComponent.rentalModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.locationProvider = new AbstractProvider<LocationProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public LocationProvider get() {
            return checkNotNull(activityComponent.locationProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.locationModelProvider = new AbstractProvider<UserLocationModel>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public UserLocationModel get() {
            return checkNotNull(activityComponent.locationModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.reservationModelProvider = new AbstractProvider<ReservationModel>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public ReservationModel get() {
            return checkNotNull(activityComponent.reservationModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Reads builder.fragmentModule now, which build() has already checked for null. The cached
    // result means the module's fragment method runs at most once for this component.
    this.provideFragmentProvider = DoubleCheck.provider(FragmentModule_ProvideFragmentFactory.create(builder.fragmentModule));

    this.outageMessageApiClientProvider = new AbstractProvider<OutageMessageProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public OutageMessageProvider get() {
            return checkNotNull(activityComponent.outageMessageApiClient(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.currentLocationProvider = new AbstractProvider<CurrentLocationProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public CurrentLocationProvider get() {
            return checkNotNull(activityComponent.currentLocationProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // First reader of provideFragmentProvider. The outage client bridge and
    // currentLocationProvider are assigned just above it, as this call needs them.
    this.outageMessagePresenterProvider = DoubleCheck.provider(OutageMessagePresenter_Factory.create(provideFragmentProvider, outageMessageApiClientProvider, currentLocationProvider));

    this.radarProvider = new AbstractProvider<RadarProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public RadarProvider get() {
            return checkNotNull(activityComponent.radarProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.geocoderFactoryProvider = new AbstractProvider<GeocoderFactory>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public GeocoderFactory get() {
            return checkNotNull(activityComponent.geocoderFactory(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Depends only on the geocoder factory bridge. This cached presenter is one of the inputs of
    // radarPresenterProvider further down.
    this.radarPanelAddressPresenterProvider = DoubleCheck.provider(RadarPanelAddressPresenter_Factory.create(geocoderFactoryProvider));

    this.localRadarModelProvider = new AbstractProvider<LocalRadarManager>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public LocalRadarManager get() {
            return checkNotNull(activityComponent.localRadarModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.serverRadarModelProvider = new AbstractProvider<ServerRadarManager>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public ServerRadarManager get() {
            return checkNotNull(activityComponent.serverRadarModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.pendingRadarModelProvider = new AbstractProvider<PendingRadarModel>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public PendingRadarModel get() {
            return checkNotNull(activityComponent.pendingRadarModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // A single instance here serves the radar presenter, the panel presenter and MapFragment, so
    // it is assigned before the first of them.
    this.panelStateModelProvider = DoubleCheck.provider(PanelStateModel_Factory.create());

    this.tutorialControllerProvider = new AbstractProvider<Car2goTutorialController>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public Car2goTutorialController get() {
            return checkNotNull(activityComponent.tutorialController(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built from the shared-preference bridge. The same cached CompositeLayer goes to the radar
    // presenter on the next statement and later to MapFragment.
    this.compositeLayerProvider = DoubleCheck.provider(CompositeLayer_Factory.create(sharedPreferenceWrapperProvider));

    // Ten inputs, each assigned above this line: the radar sources, the cached address presenter,
    // panel state, shared preferences, the tutorial controller, the fragment and the composite
    // layer. Moving any of those assignments below here would leave this factory holding null.
    this.radarPresenterProvider = DoubleCheck.provider(RadarPresenter_Factory.create(radarProvider, radarPanelAddressPresenterProvider, localRadarModelProvider, serverRadarModelProvider, pendingRadarModelProvider, panelStateModelProvider, sharedPreferenceWrapperProvider, tutorialControllerProvider, provideFragmentProvider, compositeLayerProvider));

    this.fragmentStuffProvider = new AbstractProvider<FragmentNavigationController>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public FragmentNavigationController get() {
            return checkNotNull(activityComponent.fragmentStuff(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.reservationAlarmManagerProvider = new AbstractProvider<ReservationNotificationHandler>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public ReservationNotificationHandler get() {
            return checkNotNull(activityComponent.reservationAlarmManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.mapProviderFactoryProvider = new AbstractProvider<MapProviderFactory>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public MapProviderFactory get() {
            return checkNotNull(activityComponent.mapProviderFactory(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.mapStateModelProvider = new AbstractProvider<MapStateModel>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public MapStateModel get() {
            return checkNotNull(activityComponent.mapStateModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cameraOperatorPresenterProvider = new AbstractProvider<CameraOperatorPresenter>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public CameraOperatorPresenter get() {
            return checkNotNull(activityComponent.cameraOperatorPresenter(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cameraOperatorProvider = new AbstractProvider<CameraOperatorModel>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public CameraOperatorModel get() {
            return checkNotNull(activityComponent.cameraOperator(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.syveFenModelProvider = new AbstractProvider<SyveFenModel>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public SyveFenModel get() {
            return checkNotNull(activityComponent.syveFenModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached, while its SyveFenModel input is fetched from the activity component each time the
    // presenter is first built.
    this.syveFenPresenterProvider = DoubleCheck.provider(SyveFenPresenter_Factory.create(syveFenModelProvider));

    // Cached options-menu model built only from the current-location bridge.
    this.optionsMenuModelProvider = DoubleCheck.provider(OptionsMenuModel_Factory.create(currentLocationProvider));

    // Pairs the cached model with the fragmentStuff bridge. The result goes only to MapFragment.
    this.optionsMenuPresenterProvider = DoubleCheck.provider(OptionsMenuPresenter_Factory.create(optionsMenuModelProvider, fragmentStuffProvider));

    this.rateTheAppPresenterProvider = new AbstractProvider<RateTheAppPresenter>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public RateTheAppPresenter get() {
            return checkNotNull(activityComponent.rateTheAppPresenter(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cowClientProvider = new AbstractProvider<CowClient>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public CowClient get() {
            return checkNotNull(activityComponent.cowClient(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.vehicleLoadingStateProvider = new AbstractProvider<VehicleLoadingStateProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public VehicleLoadingStateProvider get() {
            return checkNotNull(activityComponent.vehicleLoadingStateProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.locationPricingProvider = new AbstractProvider<LocationsPricingProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public LocationsPricingProvider get() {
            return checkNotNull(activityComponent.locationPricingProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Six inputs that mix activity bridges with the cached panelStateModelProvider.
    // vehicleLoadingStateProvider and locationPricingProvider are assigned just above, as this
    // call needs them.
    this.panelPresenterProvider = DoubleCheck.provider(PanelPresenter_Factory.create(vehicleProvider, vehicleLoadingStateProvider, panelStateModelProvider, locationPricingProvider, currentLocationProvider, regionModelProvider));

    // Its only input is mapVehicleProvider, and the presenter on the following statement has only
    // this model as input, forming a two-step cached chain.
    this.lordeTixModelProvider = DoubleCheck.provider(LordeTixModel_Factory.create(mapVehicleProvider));

    // Chained after lordeTixModelProvider, which itself reuses the cached
    // mapVehicleProvider.
    this.lordeTixPresenterProvider = DoubleCheck.provider(LordeTixPresenter_Factory.create(lordeTixModelProvider));

    this.contextProvider = new AbstractProvider<Context>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public Context get() {
            return checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Needs contextProvider from the statement above, plus the map provider factory and region
    // bridges. It is cached and read only by gasStationsMarkerModelProvider.
    this.bitmapDescriptorComposerProvider = DoubleCheck.provider(BitmapDescriptorComposerProvider_Factory.create(contextProvider, mapProviderFactoryProvider, regionModelProvider));

    // Joins the shared MapDataModel with the cached composer. MapFragment and the marker presenter
    // below both receive this one instance.
    this.gasStationsMarkerModelProvider = DoubleCheck.provider(GasStationsMarkerModel_Factory.create(mapDataModelProvider, bitmapDescriptorComposerProvider));

    // Combines the marker model with the shared MapModel, so the presenter and MapFragment work on
    // the same map object.
    this.gasStationsMarkerPresenterProvider = DoubleCheck.provider(GasStationsMarkerPresenter_Factory.create(gasStationsMarkerModelProvider, mapModelProvider));

    // Created after every provider it lists, because it captures each field's value at this
    // moment. A new MapFragment dependency must be assigned above this statement. Cached entries
    // hand out the same object on every injection from this component.
    this.mapFragmentMembersInjector = MapFragment_MembersInjector.create(accountControllerProvider, mapDataModelProvider, cowModelProvider, amgVehicleProvider, sharedPreferenceWrapperProvider, pendingAny2GoVehicleModelProvider, mapPendingVehiclePresenterProvider, regionModelProvider, rentalModelProvider, locationProvider, locationModelProvider, reservationModelProvider, outageMessagePresenterProvider, radarPresenterProvider, fragmentStuffProvider, compositeLayerProvider, currentLocationProvider, reservationAlarmManagerProvider, mapProviderFactoryProvider, mapStateModelProvider, mapModelProvider, panelStateModelProvider, geocoderFactoryProvider, cameraOperatorPresenterProvider, cameraOperatorProvider, syveFenPresenterProvider, optionsMenuPresenterProvider, rateTheAppPresenterProvider, cowClientProvider, vehicleLoadingStateProvider, panelPresenterProvider, lordeTixPresenterProvider, gasStationsMarkerModelProvider, gasStationsMarkerPresenterProvider);

    this.amgVehicleListProvider = new AbstractProvider<Any2GoVehicleListProvider>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public Any2GoVehicleListProvider get() {
            return checkNotNull(activityComponent.amgVehicleListProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built only from activity bridges, so it does not depend on the order of the map chain above.
    // amgVehicleListProvider, assigned just before it, is read nowhere else.
    this.vehicleListFragmentMembersInjector = VehicleListFragment_MembersInjector.create(vehicleProvider, locationModelProvider, sharedPreferenceWrapperProvider, currentLocationProvider, amgVehicleListProvider);

    this.staticFilesApiProvider = new AbstractProvider<StaticFilesApi>() {
          private final ActivityComponent activityComponent = builder.activityComponent;

          @Override
          public StaticFilesApi get() {
            return checkNotNull(activityComponent.staticFilesApi(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Reuses the context, location, CowModel and CowClient bridges from the map setup and adds the
    // static-files bridge. The result is cached per component.
    this.fuelingModelProvider = DoubleCheck.provider(FuelingModel_Factory.create(contextProvider, staticFilesApiProvider, locationProvider, cowModelProvider, cowClientProvider));

    // Cached presenter over the cached model, so repeated FuelingFragment injections from one
    // component share both.
    this.fuelingPresenterProvider = DoubleCheck.provider(FuelingPresenter_Factory.create(fuelingModelProvider));

    // Last statement of initialize(). Nothing else in this class reads the fueling model or
    // presenter providers.
    this.fuelingFragmentMembersInjector = FuelingFragment_MembersInjector.create(fuelingPresenterProvider);
  }

  @Override
  public void inject(MapFragment fragment) {  
    // Injecting the same or a new MapFragment through this component hands out the same cached
    // models and presenters. Bridged dependencies come from whatever the activity component
    // returns at that time.
    mapFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(VehicleListFragment fragment) {  
    // Every provider behind this injector is an activity bridge, so sharing of injected objects
    // follows the activity component's own behaviour, not this component.
    vehicleListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FuelingFragment fragment) {  
    // Fueling injections from one component share the cached FuelingModel and FuelingPresenter. A
    // second component built from a Builder gets its own pair.
    fuelingFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Raw Provider declared after the methods, which Java permits. initialize() assigns it before
   * mapDataModelProvider captures it.
   */
  private Provider togglableMapDataProvider;

  /**
   * Collects the two required inputs. Each build() call makes a separate component with its own
   * caches. Because initialize() copies the builder's values into its providers, later setter
   * calls do not change components already built.
   */
  public static final class Builder {
    /**
     * Read once by initialize(), when the cached fragment provider is created.
     */
    private FragmentModule fragmentModule;

    /**
     * Copied into the final field of each bridge provider during initialize().
     */
    private ActivityComponent activityComponent;

    /**
     * Private, so a Builder can only come from DaggerFragmentComponent.builder().
     */
    private Builder() {  
    }

    /**
     * fragmentModule is checked first, so when both inputs are missing the exception names
     * FragmentModule.
     */
    public FragmentComponent build() {  
      // Null here only when the setter was never called, since fragmentModule(...) rejects null.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Rejects null through checkNotNull and returns this for chaining. A second call replaces the
     * earlier module for later builds.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {  
      this.fragmentModule = checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Rejects null through checkNotNull and returns this. The stored value is the one every bridge
     * provider of the next built component asks.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {  
      this.activityComponent = checkNotNull(activityComponent);
      return this;
    }
  }
}
