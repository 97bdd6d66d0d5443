/*
 * Runs the map screen. A region change builds or reuses the marker adapters and layers, creates a
 * map view and asks for the map asynchronously, and onMapReady then wires the map's listeners and
 * applies the stored preferences. Most model streams reach their adapters through RxJava
 * combineLatest with a BehaviorSubject, so data waits until its adapter exists and is applied on
 * the main thread. Subscriptions are grouped by lifetime: view (region change), start/stop,
 * resume/pause, map layers and layer data. Marker taps go through selectMarker to a handler for
 * each marker type, which fills the sliding panel and may draw a short route; panel callbacks then
 * adjust buttons, map padding, gestures and tutorials.
 */
package com.prironia.fragment;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.account.AccountController;
import com.prironia.activity.BaseActivity;
import com.prironia.activity.MainActivity;
import com.prironia.adapter.InvisibleInfoWindowAdapter;
import com.prironia.adapter.LocationAdapter;
import com.prironia.adapter.DaltemexAdapter;
import com.prironia.adapter.RadarMapAdapter;
import com.prironia.adapter.SpecialZoneAdapter;
import com.prironia.adapter.VehicleMapAdapter;
import com.prironia.adapter.ZoneAdapter;
import com.prironia.android.alvarix.driver.DriverState;
import com.prironia.any2go.activity.Any2GoActivity;
import com.prironia.any2go.api.Any2GoVehicle;
import com.prironia.any2go.api.Any2GoVehicleProvider;
import com.prironia.any2go.list.PendingAny2GoVehicleModel;
import com.prironia.any2go.map.Any2GoVehicleMapAdapter;
import com.prironia.communication.api.outage.OutageMessagePresenter;
import com.prironia.communication.net.RetryWhenCowConnected;
import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.di.component.ActivityComponentProvider;
import com.prironia.di.component.ComponentFactory;
import com.prironia.fragment.dialog.AlertDialogFragment;
import com.prironia.fragment.dialog.InfoDialogFragment;
import com.prironia.fragment.dialog.OutageMessageDialogFragment;
import com.prironia.fragment.dialog.RateTheAppDialogFragment;
import com.prironia.geocoder.GeocoderConverter;
import com.prironia.geocoder.base.Route;
import com.prironia.listener.ActionBarAnimator;
import com.prironia.listener.OneTimeAnimatorListener;
import com.prironia.listener.ViewportListener;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.Region;
import com.prironia.location.RegionChange;
import com.prironia.location.RegionModel;
import com.prironia.location.UserLocationModel;
import com.prironia.map.Car2goPanel;
import com.prironia.map.CompositeLayer;
import com.prironia.map.MapModel;
import com.prironia.map.MarkerType;
import com.prironia.map.OptionsMenuPresenter;
import com.prironia.map.PanelManager;
import com.prironia.map.PanelPresenter;
import com.prironia.map.PanelStateModel;
import com.prironia.map.RentalModel;
import com.prironia.map.RouteParametersWrapper;
import com.prironia.map.camera.CameraOperatorModel;
import com.prironia.map.camera.CameraOperatorPresenter;
import com.prironia.map.countdown.LordeTixPresenter;
import com.prironia.map.marker.GasStationsMarkerModel;
import com.prironia.map.marker.GasStationsMarkerPresenter;
import com.prironia.map.marker.MarkerUpdate;
import com.prironia.map.marker.Selectable;
import com.prironia.map.provider.MapDataModel;
import com.prironia.map.selection.MapPendingVehiclePresenter;
import com.prironia.map.selection.PendingVehicleModel;
import com.prironia.model.GasStation;
import com.prironia.model.InputVehicle;
import com.prironia.model.Location;
import com.prironia.model.OutageMessage;
import com.prironia.model.Daltemex;
import com.prironia.model.SpecialZone;
import com.prironia.model.Vehicle;
import com.prironia.model.VehicleAttrs;
import com.prironia.persist.EnvironmentManager;
import com.prironia.persist.Settings;
import com.prironia.persist.Settings.BooleanPreference;
import com.prironia.persist.Settings.IntegerPreference;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.LoadingState;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.RadarPresenter;
import com.prironia.region.GeocoderFactory;
import com.prironia.region.MapProviderFactory;
import com.prironia.region.MapStateModel;
import com.prironia.reservation.RateTheAppPresenter;
import com.prironia.reservation.ReservationModel;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.rx.ViewActionException;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.search.SearchActivity;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.trip.SyveFenPresenter;
import com.prironia.trip.MapGlobalLayoutListenerHandler;
import com.prironia.trip.RentalFragment;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.GeoUtils;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.PermissionUtils;
import com.prironia.utils.SupportLog;
import com.prironia.utils.ToastWrapper;
import com.prironia.utils.ToolbarUtil;
import com.prironia.utils.view.ViewUtils;
import com.prironia.view.Car2goTutorialController;
import com.prironia.view.MapSwitchView;
import com.prironia.view.ReservationDrawable;
import com.prironia.view.panel.VehiclePanelDetailView;
import com.ixtatia.miniguava.Collections3;
import com.ixtatia.slidingpanel.SlidingUpPanelLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dagger.Lazy;
import net.syvodor.maps.AnyMap;
import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.MapContainerView;
import net.syvodor.maps.OnMapReadyCallback;
import net.syvodor.maps.model.CameraPosition;
import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.LatLngBounds;
import net.syvodor.maps.model.Marker;
import net.syvodor.maps.model.MarkerOptions;
import net.syvodor.maps.model.Polyline;
import net.syvodor.maps.model.PolylineOptions;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class MapFragment extends Fragment
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        OutageMessagePresenter.OutageMessageView,
        OptionsMenuPresenter.OptionsMenuView,
        LordeTixPresenter.LordeTixPresenterView,
        GasStationsMarkerPresenter.GasStationMarkerPresenterView,
        MapPendingVehiclePresenter.PendingVehicleView,
        RateTheAppPresenter.RateTheAppView,
        SyveFenPresenter.SyveFenView,
        SlidingUpPanelLayout.PanelSlideListener,
        AnyMap.OnCameraChangeListener,
        OnMapReadyCallback {

    /**
     * Animation time passed to centerMap when a tapped or programmatically selected daltemex or
     * vehicle is centered, when the panel opens or closes around the selected marker, and by the
     * public centerMap overload.
     */
    private static final int GLOBAL_LAYOUT_ANIMATION_TIME = 220;
    /**
     * Longer animation time, used only when a LOCATION marker is selected and centered in
     * selectMarker.
     */
    private static final int POSITIONING_ANIMATION_TIME = 1300;

    /**
     * Fragment tag that getOutageMessageDialog looks up to decide between replacing an open outage
     * dialog and showing a new one.
     */
    private static final String TAG_OUTAGE_MESSAGE = "TAG_OUTAGE_MESSAGE";
    /**
     * Passed to showIfNotShown as the fragment tag of the "no vehicle found" alert.
     */
    private static final String TAG_NO_VEHICLE_FOUND = "TAG_NO_VEHICLE_FOUND";

    /**
     * Request code for the address search; onActivityResult matches it to close the rental screen
     * after a successful search.
     */
    private static final int ACTIVITY_RESULT_SEARCH = 1;

    /**
     * Keys written by onSaveInstanceState; of these, onCreate reads back only the driver state
     * key.
     */
    private static final String INSTANCE_STATE_MAP = "INSTANCE_STATE_MAP";
    private static final String INSTANCE_STATE_INITIAL_LOCATION = "INSTANCE_STATE_INITIAL_LOCATION";
    private static final String INSTANCE_STATE_CAMERA_POSITION = "INSTANCE_STATE_CAMERA_POSITION";
    private static final String INSTANCE_STATE_CURRENT_DRIVER_STATE = "INSTANCE_STATE_CURRENT_DRIVER_STATE";

    /**
     * Preference key of a counter raised whenever a vehicle panel, or a daltemex panel with at
     * least one vehicle, is shown.
     */
    private static final String KEY_VEHICLE_PANEL_SHOWN_COUNTER = "VEHICLE_PANEL_SHOWN_COUNTER";

    /**
     * Route requests pushed by loadRoute. As a PublishSubject it does not replay, so a request
     * made while no subscriber exists (between onStop and onStart) is dropped.
     */
    private final PublishSubject<RouteParametersWrapper> drawRouteSubject = PublishSubject.create();
    /**
     * Each adapter subject replays its latest adapter to new subscribers, so the combineLatest
     * streams in the subscribeTo methods can subscribe before createMapAdapters runs and start
     * emitting once it publishes the adapters.
     */
    private final BehaviorSubject<RadarMapAdapter> observableRadarMapAdapter = BehaviorSubject.create();
    private final BehaviorSubject<LocationAdapter> observableLocationAdapter = BehaviorSubject.create();
    private final BehaviorSubject<VehicleMapAdapter> observableVehicleMapAdapter = BehaviorSubject.create();
    private final BehaviorSubject<Any2GoVehicleMapAdapter> observableAmgVehicleMapAdapter = BehaviorSubject.create();
    private final BehaviorSubject<DaltemexAdapter> observableDaltemexAdapter = BehaviorSubject.create();
    private final BehaviorSubject<ZoneAdapter> observableZoneAdapter = BehaviorSubject.create();
    private final BehaviorSubject<SpecialZoneAdapter> observableSpecialZoneAdapter = BehaviorSubject.create();
    /**
     * Trigger for subscribeToDriverState; the combined stream emits only after this subject has a
     * value, and pushing null re-runs the combination with the latest driver state.
     */
    private final BehaviorSubject<Void> updateDriverStateSubject = BehaviorSubject.create();
    /**
     * Cleared rather than unsubscribed in onStop: an unsubscribed CompositeSubscription would
     * immediately unsubscribe anything added later, so clear keeps this final instance usable on
     * the next onStart.
     */
    private final CompositeSubscription startStopSubscriptions = new CompositeSubscription();
    /**
     * Cleared in onPause. Besides the subscriptions made in onResume, it also holds the one-shot
     * waits for a selected vehicle's marker.
     */
    private final CompositeSubscription resumePauseSubscriptions = new CompositeSubscription();

    /**
     * Injected in onCreateView, so every injected field is still null during onAttach and
     * onCreate.
     */
    @Inject SharedPreferenceWrapper sharedPreferenceWrapper;
    @Inject RadarPresenter radarPresenter;
    @Inject MapPendingVehiclePresenter mapPendingVehiclePresenter;
    @Inject UserLocationModel userLocationModel;
    @Inject CurrentLocationProvider currentLocationProvider;
    @Inject MapModel mapModel;
    @Inject CompositeLayer compositeLayer;
    @Inject RegionModel regionModel;
    @Inject PanelPresenter panelPresenter;
    @Inject PanelStateModel panelStateModel;
    @Inject OptionsMenuPresenter optionsMenuPresenter;
    @Inject LordeTixPresenter lordeTixPresenter;
    @Inject GasStationsMarkerPresenter gasStationsMarkerPresenter;
    @Inject GasStationsMarkerModel gasStationsMarkerModel;
    @Inject RentalModel rentalModel;
    @Inject FragmentNavigationController fragmentNavigationController;
    @Inject OutageMessagePresenter outageMessagePresenter;
    @Inject MapProviderFactory mapProviderFactory;
    @Inject MapDataModel mapDataModel;
    @Inject AccountController accountController;
    @Inject LocationProvider locationProvider;
    @Inject VehicleLoadingStateProvider loadingStateProvider;
    /**
     * Dagger Lazy: the MapStateModel is first obtained when initializeMap calls get.
     */
    @Inject Lazy<MapStateModel> lazyMapStateModel;
    @Inject CowModel cowModel;
    @Inject Any2GoVehicleProvider any2GoVehicleProvider;
    @Inject PendingAny2GoVehicleModel pendingAny2GoVehicleModel;
    @Inject CowClient cowClient;
    @Inject RateTheAppPresenter rateTheAppPresenter;
    @Inject SyveFenPresenter syveFenPresenter;
    @Inject CameraOperatorPresenter cameraOperatorPresenter;
    @Inject CameraOperatorModel cameraOperatorModel;
    @Inject GeocoderFactory geocoderFactory;
    @Inject ReservationModel reservationModel;
    @Inject Lazy<ReservationNotificationHandler> reservationNotificationHandler;

    /**
     * Created in onCreateView; the map and marker click listeners dereference it, so they must not
     * fire before the view exists.
     */
    private PanelManager panelManager;
    /**
     * Recreated in every onAttach and seeded with null, so the highlighting combineLatest can emit
     * before any highlight preference changes.
     */
    private BehaviorSubject<Void> highlightPreferenceObservable;
    /**
     * Created once by createMapAdapters; later region switches keep these instances and
     * updateAdapters only swaps their composers.
     */
    private VehicleMapAdapter vehicleMapAdapter;
    private Any2GoVehicleMapAdapter any2GoVehicleMapAdapter;
    private DaltemexAdapter daltemexAdapter;
    private LocationAdapter locationAdapter;
    private RadarMapAdapter radarMapAdapter;
    private SpecialZoneAdapter specialZoneAdapter;
    private ZoneAdapter zoneAdapter;
    /**
     * Region change subscription, alive from onCreateView to onDestroyView.
     */
    private Subscription mapSubscription;
    /**
     * Replaced by subscribeToLayerData and unsubscribed in onPause; its isUnsubscribed state is
     * how onResume, onMapReady and initializeMapLayers decide whether to subscribe again.
     */
    private CompositeSubscription layerDataSubscriptions;
    /**
     * Layer subscriptions for the current map; obtained in onMapReady and released on region reset
     * and in onDestroyView.
     */
    private CompositeSubscription layerSubscriptions;
    /**
     * A new composite is created in each onStart and unsubscribed in onStop.
     */
    private CompositeSubscription panelSubscriptions;
    private MapContainerView mapContainerView;
    private MapSwitchView mapSwitchView;
    /**
     * Selection state set by onVehicleSelected and onDaltemexSelected and cleared together with
     * selectedMarker by deselectAllMarkers.
     */
    private VehicleMapAdapter.VehicleState selectedVehicleState;
    private DaltemexAdapter.DaltemexState selectedDaltemexState;
    private Car2goPanel panel;
    private TextView peldeDexView;
    private TextView countdown;
    /**
     * VIN of the reserved vehicle already highlighted; it keeps the one-time reservation side
     * effects from repeating on every vehicle list update.
     */
    private String lastHighlightedReservedVehicleVin;
    private View buttonContainer;
    /**
     * Marker currently selected; set by selectMarker and also by the pending radar marker stream.
     */
    private Marker selectedMarker;
    private Controller controller;
    private View outage;
    private View progress;
    private MapGlobalLayoutListenerHandler mapGlobalLayoutListenerHandler;
    /**
     * Map view state handed once to the next map container's onCreate and then dropped.
     */
    private Bundle mapInstanceState;
    /**
     * Last position passed to onLocationChanged; while it is null, routes and the distance to the
     * user are skipped.
     */
    private LatLng userLocation;
    /**
     * The single drawn route; drawRouteOnMap removes it before adding a new one.
     */
    private Polyline routePolyline;
    private Car2goTutorialController tutorialController;
    /**
     * Last non-null driver state handled, kept across recreation through the saved instance state.
     */
    private DriverState currentDriverState;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    /**
     * Map tap: an expanded panel falls back to its anchored position and keeps the selection;
     * otherwise the panel is hidden and the selection cleared. deselectAllMarkers reinstalls this
     * listener on the map.
     */
    private final AnyMap.OnMapClickListener onMapClickListener = latLng -> {
        if (panelManager.isExpanded()) {
            panelManager.anchor();
        } else {
            panelManager.hide();
            deselectAllMarkers();
        }
    };

    /**
     * Marker tap handler; the returned flag is the map's click result, false only when
     * selectMarker meets an unhandled marker type.
     */
    private final AnyMap.OnMarkerClickListener onMarkerClickListener = new AnyMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            boolean result;

            // Tapping the already selected marker expands the panel instead of selecting it again
            if (marker.equals(selectedMarker) && panelManager.isExpandable()) {
                panelManager.expand();
                removeRentalFragment();
                result = true;
            } else {
                // Tapping a different marker selects it without centering the camera.
                result = selectMarker(marker, false);
            }

            return result;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            // Restores the driver state so onHiddenChanged and setUserVisibleHint can act on it
            // before the driver state stream emits again.
            currentDriverState = (DriverState) savedInstanceState.getSerializable(INSTANCE_STATE_CURRENT_DRIVER_STATE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        getActivity().setTitle("");

        // The fragment component is built from the host's activity component; the host must
        // implement ActivityComponentProvider or this cast throws.
        ComponentFactory.createFragmentComponent(this, ((ActivityComponentProvider) getActivity()).getActivityComponent())
                .inject(this);
        // Built after injection because it needs the injected rentalModel and navigation
        // controller.
        mapGlobalLayoutListenerHandler = new MapGlobalLayoutListenerHandler(this, rentalModel, fragmentNavigationController);

        // Paired with the unregister call in onDetach.
        sharedPreferenceWrapper.registerOnSharedPreferenceChangeListener(this);

        // Gives the camera presenter the saved state before any map exists.
        cameraOperatorPresenter.onCreate(savedInstanceState);

        // The host must implement Controller; any other host fails here with a ClassCastException
        // instead of later on a null controller.
        if (getContext() instanceof Controller) {
            controller = (Controller) getContext();
        } else {
            throw new ClassCastException("Activity has to implement Controller interface");
        }

        tutorialController = controller.getC2gTutorialController();

        mapSwitchView = (MapSwitchView) view.findViewById(R.id.mapswitchview);
        // The map is not created here; it is built only when the region change stream delivers a
        // change, through handleRegionChange.
        subscribeToSwitchingMap();

        panel = (Car2goPanel) view.findViewById(R.id.panel);
        // The panel manager is given this fragment, which implements the panel slide callbacks
        // below.
        panelManager = new PanelManager(panel, this);
        panelManager.setActionListener(new VehicleActionListener());

        countdown = (TextView) view.findViewById(R.id.countdown);
        progress = view.findViewById(R.id.pb_map);

        peldeDexView = (TextView) view.findViewById(R.id.syvefen_view);
        // Tapping the ongoing rental indicator opens the rental screen.
        peldeDexView.setOnClickListener(clicked -> postShowRentalFragment());

        outage = view.findViewById(R.id.outage_button);
        outage.setOnClickListener(clicked -> outageMessagePresenter.onOutageClicked());

        buttonContainer = view.findViewById(R.id.button_container);

        // Any touch going down on the fragment container closes the rental screen; returning false
        // leaves the touch unconsumed, so the view's normal handling goes on.
        view.findViewById(R.id.fragment_container).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                removeRentalFragment();
            }
            return false;
        });

        // After layout, the map's share of the screen is measured and stored in rentalModel.
        ViewUtils.onLayout(view, () -> rentalModel.setMapFragmentRatio(ViewUtils.getViewRatio(getActivity(), getView())));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because the radar presenter needs the inflated view and the panel manager
        // created in onCreateView.
        radarPresenter.onViewCreated(view, panelManager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The 300 ms debounce on this subject merges quick bursts of highlight preference changes
        // into one filter update.
        highlightPreferenceObservable = BehaviorSubject.create((Void) null);
    }

    @Override
    public void onStart() {
        super.onStart();

        radarPresenter.onStart();
        cameraOperatorPresenter.onStart();
        syveFenPresenter.onStart(this);
        optionsMenuPresenter.onStart(this);
        rateTheAppPresenter.onStart(this);
        mapPendingVehiclePresenter.onStart(this);
        outageMessagePresenter.onStart(this);
        // The panel presenter drives the panel through the same manager that this fragment uses.
        panelPresenter.onStart(panelManager);
        lordeTixPresenter.onStart(this);
        gasStationsMarkerPresenter.onStart(this);

        // Must exist before subscribeToStartStopData, because subscribeToRadarPanel adds to it.
        panelSubscriptions = new CompositeSubscription();

        subscribeToStartStopData();

    }

    private void subscribeToStartStopData() {
        // Each of these subscribes into startStopSubscriptions, except subscribeToRadarPanel,
        // which uses panelSubscriptions.
        subscribeToRouteShouldBeDrawn();
        subscribeUserLocationUpdates();
        subscribeToRegion();
        subscribeToRadarPanel();
        subscribeToLoginState();
        subscribeToDriverState();
        subscribeToHighlightingUpdates();
        subscribeToLoadingStates();
        // use the updateDriverStateSubject to trigger a late update of the rental screens
        updateDriverStateSubject.onNext(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle("");
        SupportLog.log(SupportLog.Scope.SCREEN, "map");

        // Nothing map related is resumed until a map view has been switched in by a region change.
        if (mapSwitchView.isMapAvailable()) {
            // Resubscribes the layer data that onPause unsubscribed, unless onMapReady has already
            // done so.
            if (layerDataSubscriptions == null || layerDataSubscriptions.isUnsubscribed()) {
                subscribeToLayerData();
            }

            mapContainerView.onResume();
            // The map is handed again to the camera presenter and the layers, since onPause reset
            // the presenter's data.
            cameraOperatorPresenter.setMap(mapModel.getMap());
            compositeLayer.addMapToLayers(mapModel.getMap());
        }

        // Set up on every resume because onPause clears these subscriptions.
        subscribeToResumePauseData();
    }

    private void subscribeToResumePauseData() {
        subscribeToPeldeDexMapCentering();
        subscribeToOneTimeCowVehicleRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stores the camera target and zoom in preferences when leaving the screen.
        if (mapModel.getMap() != null) {
            saveMapSettings(mapModel.getMap().getCameraPosition().target, mapModel.getMap().getCameraPosition().zoom);
        }

        if (layerDataSubscriptions != null) {
            layerDataSubscriptions.unsubscribe();
        }

        // clear keeps this final composite usable for the next onResume.
        resumePauseSubscriptions.clear();

        cameraOperatorPresenter.resetData();

        if (mapSwitchView.isMapAvailable()) {
            mapContainerView.onPause();
        }

        mapGlobalLayoutListenerHandler.removeGlobalLayoutListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing the fragment again re-triggers the driver state stream and also handles the
        // stored state directly, because distinctUntilChanged in subscribeToDriverState drops an
        // unchanged state.
        if (!hidden) {
            getActivity().setTitle("");
            updateDriverStateSubject.onNext(null);
            handleDriverStateUpdate(currentDriverState);
        }
    }

    /**
     * Unsubscribes the current map's layer subscriptions, if onMapReady has created them.
     */
    private void unsubscribeFromLayersIfSubscribed() {
        if (layerSubscriptions != null) {
            layerSubscriptions.unsubscribe();
        }
    }

    @Override
    public void onStop() {
        // Stops the same presenters that onStart started.
        radarPresenter.onStop();
        cameraOperatorPresenter.onStop();
        syveFenPresenter.onStop();
        syveFenPresenter.onStop();
        optionsMenuPresenter.onStop();
        rateTheAppPresenter.onStop();
        mapPendingVehiclePresenter.onStop();
        outageMessagePresenter.onStop();
        panelPresenter.onStop();
        lordeTixPresenter.onStop();
        gasStationsMarkerPresenter.onStop();

        // panelSubscriptions is recreated in each onStart, so it can be unsubscribed for good,
        // while the final startStopSubscriptions is only cleared.
        panelSubscriptions.unsubscribe();
        startStopSubscriptions.clear();

        // The reservation countdown view is hidden when the screen stops.
        removeCountdown();

        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Controller is nulled here; notifyViewportListeners checks for null before using it.
        sharedPreferenceWrapper.unregisterOnSharedPreferenceChangeListener(this);
        controller = null;
        radarMapAdapter = null;
        radarPresenter.onDetach();
    }

    @Override
    public void onDestroyView() {
        unsubscribeFromLayersIfSubscribed();
        // Ends the region change subscription started in onCreateView.
        mapSubscription.unsubscribe();
        // Detaches the panel's action listener so the panel no longer calls back into this
        // fragment.
        panelManager.setActionListener(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The container is null when no region change ever created a map view.
        if (mapContainerView != null) {
            mapContainerView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The map view writes its state into a nested bundle stored under its own key.
        Bundle mapState = new Bundle();

        if (mapContainerView != null) {
            mapContainerView.onSaveInstanceState(mapState);
        }

        outState.putBundle(INSTANCE_STATE_MAP, mapState);
        // Saves whether the camera presenter already had an initial GPS location.
        outState.putBoolean(INSTANCE_STATE_INITIAL_LOCATION, cameraOperatorPresenter.hasInitialGpsLocation());
        outState.putSerializable(INSTANCE_STATE_CURRENT_DRIVER_STATE, currentDriverState);

        if (mapModel.getMap() != null) {
            // The camera position is saved only when a map has been set.
            outState.putParcelable(INSTANCE_STATE_CAMERA_POSITION, mapModel.getMap().getCameraPosition());
        }
    }

    private void updateReservedVehicleHighlighting(List<VehicleMapAdapter.VehicleState> vehicles) {
        // The reserved vehicle is searched on every vehicle list update, so a reservation that
        // disappears from the list removes its highlighting.
        VehicleMapAdapter.VehicleState reservedVehicleState = getReservedVehicleState(vehicles);

        // Highlight the reserved vehicle if there is one, otherwise remove any existing highlighting
        if (reservedVehicleState != null && reservedVehicleState.isReserved()) {
            highlightReservedVehicle(reservedVehicleState);
        } else {
            removeReservedVehicleHighlighting();
        }
    }

    private VehicleMapAdapter.VehicleState getReservedVehicleState(List<VehicleMapAdapter.VehicleState> vehicles) {

        // Picks the first vehicle whose reservation is not null; the caller also handles a null
        // result and checks isReserved on the found state.
        return Collections3.tryFind(vehicles, state -> state.vehicle.reservation != null);
    }

    private void highlightReservedVehicle(VehicleMapAdapter.VehicleState vehicleState) {
        // Check if the vehicle is already highlighted
        if (lastHighlightedReservedVehicleVin == null ||
                !lastHighlightedReservedVehicleVin.equals(vehicleState.vehicle.vin)) {
            // Update highlighting information
            rateTheAppPresenter.onReservationSuccessful();
            reservationNotificationHandler.get().showNotification(vehicleState.vehicle);
            // Passes minus the countdown height as the outage view's margin; removeCountdown sets
            // it back to 0.
            updateTopMarginOutageMessage(-getResources().getDimensionPixelSize(R.dimen.countdown_height));
            lastHighlightedReservedVehicleVin = vehicleState.vehicle.vin;

            // Open the reservation UI only when the last event was not a marker click or a search
            // as we might be choosing a different vehicle at the moment, which should be
            // highlighted and not the reservation
            if (!cameraOperatorModel.isLastEventSearch() && !cameraOperatorModel.isLastEventMarker()) {
                openBooking(vehicleState);

            }
        }
    }

    /**
     * From API 17 the value becomes the start margin; on older versions it replaces the left
     * margin and keeps the other three, and setLayoutParams applies the change.
     */
    private void updateTopMarginOutageMessage(int value) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) outage.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginStart(value);
        } else {
            layoutParams.setMargins(value, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        }
        outage.setLayoutParams(layoutParams);
    }

    /**
     * Acts only when a reserved vehicle was highlighted: hides the countdown and panel, and clears
     * the selection only when the selected vehicle is that reserved one, so another selected car
     * stays selected.
     */
    private void removeReservedVehicleHighlighting() {
        if (lastHighlightedReservedVehicleVin != null) {
            removeCountdown();

            panelManager.hide();

            if (selectedVehicleState != null && selectedVehicleState.vehicle.vin.equals(lastHighlightedReservedVehicleVin)) {
                deselectAllMarkers();
            }

            lastHighlightedReservedVehicleVin = null;
        }
    }

    /**
     * The visibility check keeps repeated calls from resetting the outage margin each time.
     */
    private void removeCountdown() {
        if (countdown.getVisibility() != View.GONE) {
            countdown.setVisibility(View.GONE);
            updateTopMarginOutageMessage(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the fragment becomes visible during a trip, the global layout listener is added.
        if (isVisibleToUser && currentDriverState == DriverState.TRIP) {
            mapGlobalLayoutListenerHandler.addGlobalLayoutListener();
        }
    }

    /**
     * Refreshes the panel when the shown vehicle reappears in a new list with a different state.
     */
    private void updateSelectedVehicle(List<VehicleMapAdapter.VehicleState> vehicles) {
        // If a vehicle is already selected, update its visual representation
        Vehicle vehicle = panelManager.getCurrentlyShownVehicle();
        if (vehicle != null) {
            // The shown vehicle is matched by VIN in the new list; if it is absent, the panel is
            // left as is.
            VehicleMapAdapter.VehicleState vehicleState = findVehicleStateByVin(vehicles, vehicle.vin);
            if (vehicleState != null) {
                // This skips refreshes while a daltemex panel shows an unreserved vehicle, and
                // when the state is equal to the current selection. That avoids re-showing the
                // panel on every identical update.
                if (!isReservedVehicleAtDaltemex(vehicleState) && !vehicleState.equals(selectedVehicleState)) {
                    onVehicleSelected(vehicleState, false);
                }
            }
        }
    }

    private VehicleMapAdapter.VehicleState findVehicleStateByVin(List<VehicleMapAdapter.VehicleState> vehicles, String vin) {
        // Returns the first state whose vehicle VIN equals the given one, using the same search
        // helper as getReservedVehicleState.
        return Collections3.tryFind(vehicles, state -> state.vehicle.vin.equals(vin));
    }

    private boolean isReservedVehicleAtDaltemex(VehicleMapAdapter.VehicleState vehicle) {
        // True for an unreserved vehicle while the panel is in daltemex mode.
        return panelManager.isDaltemexMode() && !vehicle.isReserved();
    }

    /**
     * Create the adapters that will compose the map markers.
     *
     * @param context the context
     */
    private void createMapAdapters(Context context) {
        // All adapters share the bitmap factory of the current map provider, except the two zone
        // adapters, which take none.
        BitmapDescriptorFactory bitmapDescriptorFactory = mapProviderFactory.getBitmapDescriptorFactory();
        vehicleMapAdapter = new VehicleMapAdapter(context, bitmapDescriptorFactory);
        any2GoVehicleMapAdapter = new Any2GoVehicleMapAdapter(context, bitmapDescriptorFactory);
        daltemexAdapter = new DaltemexAdapter(context, bitmapDescriptorFactory);
        locationAdapter = new LocationAdapter(bitmapDescriptorFactory);
        radarMapAdapter = new RadarMapAdapter(context, bitmapDescriptorFactory);
        zoneAdapter = new ZoneAdapter();
        specialZoneAdapter = new SpecialZoneAdapter();

        // Publishing each adapter releases the matching combineLatest in the subscribeTo methods,
        // which was waiting for it.
        observableRadarMapAdapter.onNext(radarMapAdapter);
        observableLocationAdapter.onNext(locationAdapter);
        observableVehicleMapAdapter.onNext(vehicleMapAdapter);
        observableAmgVehicleMapAdapter.onNext(any2GoVehicleMapAdapter);
        observableDaltemexAdapter.onNext(daltemexAdapter);
        observableZoneAdapter.onNext(zoneAdapter);
        observableSpecialZoneAdapter.onNext(specialZoneAdapter);

        // The radar presenter receives the radar adapter once it exists.
        radarPresenter.onMapInitialized(radarMapAdapter);
    }

    private void subscribeToLoadingStates() {
        // Maps each loading state to showing the progress view only for LOADING; onProgress still
        // hides it while the rental screen is visible.
        startStopSubscriptions.add(loadingStateProvider.getLoadingState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewActionSubscriber.create(
                loadingState -> onProgress(LoadingState.LOADING == loadingState),
                "LoadingStates should not complete/error.")));
    }

    private void subscribeToHighlightingUpdates() {
        // Recomputes the layer filter when a highlight preference changes (debounced) or the
        // current location refreshes.
        startStopSubscriptions.add(Observable.combineLatest(
            highlightPreferenceObservable.debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()),
            currentLocationProvider.getCurrentLocationWithRefresh(),
            (aVoid, location) -> {
                Location.LocationFilterSet filterSet = Settings.getCurrentUserFilterSet(sharedPreferenceWrapper);
                // Each mask is the AND of the city's masks and the user's filter set: for example
                // city attributes 1011 and user attributes 0110 give 0010, so only attributes
                // allowed by both are used.
                int vehicleAttrsMask = location.getFilteringMasks().vehicleAttrsMask & filterSet.vehicleAttrsMask;
                int vehicleTypeMask = location.getFilteringMasks().vehicleTypesMask & filterSet.vehicleTypesMask;
                return new Location.LocationFilterSet(vehicleAttrsMask, vehicleTypeMask);
            }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(compositeLayer::updateLayerSettings, Actions.empty()));
    }

    private void subscribeToSwitchingMap() {
        // Region changes are handled on the main thread because handleRegionChange touches views
        // and the map.
        mapSubscription = regionModel.observableRegionChange()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleRegionChange, Actions.empty());
    }

    @VisibleForTesting
    final void handleRegionChange(RegionChange regionChange) {
        // When the change requires it, the host, which must be a MainActivity here, clears its
        // data and the stored credits country is removed.
        if (regionChange.shouldClearData) {
            // clear the application data when the region change requires it
            ((MainActivity) getActivity()).clearData();
            sharedPreferenceWrapper.clear("CREDITS_SELECTED_COUNTRY");
        }
        // The reset saves the old camera position and drops old map state before switchMap builds
        // the new map.
        resetMapData();
        switchMap();
    }

    /**
     * Hides the panel, prepares the layers and adapters, then creates the new map view.
     */
    private void switchMap() {
        panelManager.hide();
        initializeMapLayers();
        initializeMap();
    }

    private void initializeMap() {
        // The provider's maps configuration is initialized with the application context before its
        // view is created.
        mapProviderFactory.getMapsConfiguration().initialize(getActivity().getApplicationContext());
        lazyMapStateModel.get().onMapInitialized();
        // Swaps in a new map container from the current provider; its onCreate receives the state
        // held in mapInstanceState, which is then dropped so it is used once.
        mapContainerView = mapSwitchView.switchView(getContext(), mapProviderFactory);
        mapContainerView.onCreate(mapInstanceState);
        mapInstanceState = null;
        // The map arrives later in onMapReady.
        mapContainerView.getMapAsync(this);

        // On API 15 and lower, the SurfaceView backgrounds inside the map view are made
        // transparent.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            setMapTransparent(mapContainerView);
        }
    }

    private void resetMapData() {
        // Resets the camera presenter's data before the map state itself.
        cameraOperatorPresenter.resetData();
        resetMap();
    }

    private void resetMap() {
        // Saves the old map's camera position into the presenter before mapModel.reset, so the
        // position survives the switch.
        if (mapModel.getMap() != null) {
            cameraOperatorPresenter.setSavedCameraPosition(mapModel.getMap().getCameraPosition());
        }

        mapModel.reset();
        compositeLayer.reset();
        gasStationsMarkerModel.resetMapState();

        // Layer subscriptions belong to the old map and are dropped; onMapReady creates new ones.
        unsubscribeFromLayersIfSubscribed();
    }

    private void initializeMapLayers() {
        // Layer data unsubscribed by onPause is subscribed again before the new map is set.
        if (layerDataSubscriptions != null && layerDataSubscriptions.isUnsubscribed()) {
            // resubscribe when the layer data subscriptions were unsubscribed
            subscribeToLayerData();
        }
        // Adapters are created once: afterwards a switch only gives four of them composers for the
        // new provider's bitmap factory.
        if (compositeLayer.isInitialized()) {
            updateAdapters();
        } else {
            createMapAdapters(getContext());
            // On first use, the layers are built from the new adapters, their settings are
            // applied, and layer data is subscribed.
            compositeLayer.initializeLayers(getActivity(), vehicleMapAdapter, daltemexAdapter, locationAdapter, radarMapAdapter, zoneAdapter, specialZoneAdapter, any2GoVehicleMapAdapter);
            compositeLayer.updateLayerSettings();
            subscribeToLayerData();
        }
    }

    private void subscribeToLayers() {
        layerSubscriptions = compositeLayer.subscribeToLayers();
    }

    /**
     * Only the vehicle, radar, daltemex and location adapters get new composers; the any2go and
     * zone adapters keep their current setup.
     */
    private void updateAdapters() {
        Context context = getContext();
        BitmapDescriptorFactory bitmapDescriptorFactory = mapProviderFactory.getBitmapDescriptorFactory();
        vehicleMapAdapter.setComposer(context, bitmapDescriptorFactory);
        radarMapAdapter.setComposer(context, bitmapDescriptorFactory);
        daltemexAdapter.setComposer(context, bitmapDescriptorFactory);
        locationAdapter.setComposer(context, bitmapDescriptorFactory);
    }

    @Override
    public void onMapReady(AnyMap anyMap) {
        if (isAdded()) {
            mapModel.set(anyMap);

            if (layerDataSubscriptions == null || layerDataSubscriptions.isUnsubscribed()) {
                subscribeToLayerData();
            }

            // Creates the layer subscriptions for this map.
            subscribeToLayers();

            compositeLayer.addMapToLayers(anyMap);
            cameraOperatorPresenter.setMap(anyMap);
            anyMap.setOnCameraChangeListener(this);
            anyMap.getUiSettings().setMyLocationButtonEnabled(false);
            anyMap.setOnMarkerClickListener(onMarkerClickListener);
            anyMap.setOnMapClickListener(onMapClickListener);
            anyMap.setInfoWindowAdapter(new InvisibleInfoWindowAdapter(getActivity()));

            // Location display is enabled only with permission; onRequestPermissionsResult enables
            // it later if permission is granted.
            if (PermissionUtils.hasLocationPermission(getContext())) {
                anyMap.setMyLocationEnabled(true);
            }

            // A long press clears the selection and creates a radar at the pressed point.
            anyMap.setOnMapLongClickListener(latLng -> {
                deselectAllMarkers();
                handleMapLongClick(latLng);
            });

            // set traffic layer from preferences
            anyMap.setTrafficEnabled(sharedPreferenceWrapper.getBoolean(
                BooleanPreference.LAYERS_TRAFFIC.key,
                BooleanPreference.LAYERS_TRAFFIC.defaultState));

            // MAP_TYPE 0 means a normal map and any other value means satellite;
            // onSharedPreferenceChanged applies the same rule.
            if (sharedPreferenceWrapper.getInt(IntegerPreference.MAP_TYPE.key,
                IntegerPreference.MAP_TYPE.defaultState) == 0) {
                anyMap.setMapType(AnyMap.Type.NORMAL);
            } else {
                anyMap.setMapType(AnyMap.Type.SATELLITE);
            }

            // check if we are in the resumed state
            if (isResumed()) {
                mapContainerView.onResume();
            }

            // Runs last so the camera presenter already has the map and this fragment's camera
            // listener is set.
            cameraOperatorPresenter.executeInitialCameraEvent(anyMap);
        }
    }

    private void handleMapLongClick(LatLng latLng) {
        // Long-pressed points become radars through the radar presenter.
        radarPresenter.createRadar(latLng);
    }

    public void ensureRadarCircleVisibleOnMap(LatLngBounds bounds) {
        // Lets the camera presenter bring a radar's bounds into view.
        cameraOperatorPresenter.animateToRadar(bounds);
    }

    public void cancelReservationButtonAnimation() {
        // Puts the panel's reservation button back into its idle state.
        panelManager.setReservationState(ReservationDrawable.State.IDLE);
    }

    /**
     * To draw a route, one can call loadRoute(LatLng, LatLng, Integer).
     */
    private void subscribeToRouteShouldBeDrawn() {
        // this array index represents a trick we need for getting the colorResId from the subscriber in this subscription
        // it is not thread safe!!!
        Integer[] colorResId = new Integer[1];

        // Each request records its color in the shared array before the route lookup; the
        // subscriber reads whatever color was recorded last when a route arrives.
        Subscription subscription =
            drawRouteSubject.flatMap(routeParametersWrapper -> {
                colorResId[0] = routeParametersWrapper.colorResId;
                return geocoderFactory.getGeocoder().getRoute(GeocoderConverter.convert(routeParametersWrapper.origin),
                    GeocoderConverter.convert(routeParametersWrapper.destination));
            })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(route -> {
                    // Only a non-null route is drawn on the map and shown in the panel.
                    if (route != null) {
                        drawRouteOnMap(route, colorResId[0]);
                        panelManager.showRoute(route);
                    }
                }, Actions.empty());

        startStopSubscriptions.add(subscription);
    }

    private void subscribeUserLocationUpdates() {
        // Every location fix is passed to the current map with its accuracy, and a new map
        // re-emits the last fix.
        Subscription subscription = Observable.combineLatest(mapModel.getNonNullMapsObservable(),
            userLocationModel.getLocationObservable(), Pair::new)
            .subscribe(pair -> {
                AnyMap anyMap = pair.first;
                android.location.Location location = pair.second;

                anyMap.onUserLocationChanged(LatLng.fromLocation(location), location.getAccuracy());
            }, Actions.empty());

        startStopSubscriptions.add(subscription);
    }

    private void subscribeToRegion() {
        startStopSubscriptions.add(regionModel.observableRegion()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(region -> {
                // The debug label shows CHINA or INTERNATIONAL for the current region.
                setDebugLabel(Region.isChina(region) ? "CHINA" : "INTERNATIONAL");
            }, Actions.empty()));
    }

    private void setDebugLabel(String label) {
        // Nothing happens without a view, or when the layout has no debug label view.
        if (getView() != null) {
            TextView mapDebugLabel = (TextView) getView().findViewById(R.id.map_debug_label);
            if (mapDebugLabel != null) {
                String environmentLabel = new EnvironmentManager(getContext(), sharedPreferenceWrapper).getCurrentEnvironment().name;
                // The label is "<environment> / <region>", for example "<env name> / CHINA".
                mapDebugLabel.setText(String.format("%s / %s", environmentLabel, label));
            }
        }
    }

    private void subscribeToLoginState() {
        startStopSubscriptions.add(accountController.userLoggedInObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isLoggedIn -> {
                // On logout, a visible rental screen or rental indicator is closed and the
                // indicator hidden.
                if (!isLoggedIn && (fragmentNavigationController.isRentalVisible() || peldeDexView.getVisibility() == View.VISIBLE)) {
                    removeRentalFragment();
                    peldeDexView.setVisibility(View.INVISIBLE);
                }
            }, Actions.empty()));
    }

    private void subscribeToDriverState() {
        // Emits the driver state only once a map exists and the trigger subject has a value;
        // distinctUntilChanged drops repeats of the same state.
        startStopSubscriptions.add(Observable.combineLatest(
            mapModel.getNonNullMapsObservable(),
            updateDriverStateSubject,
            cowModel.getDriverState(),
            (map, aVoid, driverState) -> driverState)
            .distinctUntilChanged()
            .subscribe(ViewActionSubscriber.create(this::handleDriverStateUpdate, "Failed to observe on driver state.")));
    }

    @VisibleForTesting
    final void handleDriverStateUpdate(DriverState driverState) {
        // Ignores null states and a detached fragment; otherwise the state is stored for
        // onHiddenChanged and saved instance state.
        if (!isDetached() && driverState != null) {
            currentDriverState = driverState;
            boolean isInTrip = driverState == DriverState.TRIP;
            // Cases: TRIP while visible opens the rental screen, unless the last camera event was
            // a search, which closes it; ENDRENTALPENDING, or TRIP while not visible, leaves the
            // screen as it is; every other state, for example IDLE, closes it.
            boolean shouldShowRentalFragment = isInTrip && getUserVisibleHint();
            if (shouldShowRentalFragment) {
                if (cameraOperatorModel.isLastEventSearch()) {
                    removeRentalFragment();
                } else {
                    postShowRentalFragment();
                }
            } else {
                boolean shouldUpdatePeldeDexVisibility = (driverState == DriverState.ENDRENTALPENDING) || isInTrip;
                if (!shouldUpdatePeldeDexVisibility) {
                    removeRentalFragment();
                }
            }
        }
    }

    /**
     * Forward pending reservation requests to the panel.
     */
    private void subscribeToRadarPanel() {
        // Pending reservation requests go to the panel on the main thread while the fragment is
        // started.
        panelSubscriptions.add(reservationModel.pendingVehicleObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onReservationRequest, Actions.empty()));
    }

    @VisibleForTesting
    final void onReservationRequest(Vehicle pendingVehicle) {
        // The panel receives the pending vehicle to update its reservation request view.
        panelManager.updateReservationRequest(pendingVehicle);
    }

    private void subscribeToPendingAny2GoVehicle() {
        // The pending vehicle is consumed by setting it to null, so a later layer data
        // subscription does not handle it again.
        InputVehicle pendingVehicle = pendingAny2GoVehicleModel.getPendingVehicle();
        if (pendingVehicle != null) {
            pendingAny2GoVehicleModel.setPendingVehicle(null);
            // Waits for the first map, moves the camera to the pending vehicle if needed, then
            // pairs it with the first any2go vehicle list and looks up the vehicle with the same
            // VIN.
            layerDataSubscriptions.add(mapModel.getNonNullMapsObservable().take(1)
                    .map(map -> pendingVehicle)
                    .doOnNext(vehicle -> cameraOperatorPresenter.animateToVehicleIfNecessary(
                            new PendingVehicleModel.LocationInputVehicle(null, vehicle)))
                    .zipWith(any2GoVehicleProvider.getVehicles(), (vehicle, vehicles) ->
                            Collections3.tryFind(vehicles, amgVehicle -> vehicle.vin.equals(amgVehicle.vin)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showInputAny2GoVehicle,
                            throwable -> LogWrapper.e("Stopped subscribing to any2go vehicles due to an error", throwable),
                            () -> LogWrapper.i("The subscription of any2go vehicles ended")
                    )
            );
        }
    }

    @VisibleForTesting
    final void showInputAny2GoVehicle(Any2GoVehicle any2GoVehicle) {
        // null when no vehicle matches the pending vin
        if (any2GoVehicle != null) {
            onAny2GoVehicleSelected(any2GoVehicle);
        }
    }

    @Override
    public void animateToVehicleIfNecessary(PendingVehicleModel.LocationInputVehicle vehicle) {
        // Delegates the camera move to the camera presenter.
        cameraOperatorPresenter.animateToVehicleIfNecessary(vehicle);
    }

    private Subscription subscribeToPendingRadar() {
        // A pending radar marker becomes the selected marker.
        return radarPresenter.getPendingMarker()
            .subscribe(marker -> selectedMarker = marker, Actions.empty());
    }

    //
    // Implement PendingVehicleView
    //

    @Override
    public boolean hasVehicleOnDaltemex(VehicleMapAdapter.VehicleState vehicleState) {
        // Asks the daltemex adapter whether the vehicle belongs to a daltemex.
        return daltemexAdapter.isVehicleOnDaltemex(vehicleState);
    }

    @Override
    public void showNoVehicleDialog() {
        // The tag given to showIfNotShown identifies this alert in the fragment manager.
        AlertDialogFragment.newInstance(getString(R.string.dialog_error_attention), getString(R.string.dialog_text_no_vehicle_found))
            .showIfNotShown(getFragmentManager(), TAG_NO_VEHICLE_FOUND);
    }

    @Override
    public void showDaltemexForVehicle(VehicleMapAdapter.VehicleState vehicleState) {
        // Finds the vehicle's daltemex, clears the selection, selects and centers the daltemex
        // marker when one exists, then shows the daltemex panel on the page of that vehicle.
        DaltemexAdapter.DaltemexState daltemexState = daltemexAdapter.getDaltemexForVehicle(vehicleState);
        deselectAllMarkers();
        showSelectedDaltemexStateMarker(daltemexState);
        onDaltemexForVehicleSelected(daltemexState, vehicleState.vehicle);
    }

    @Override
    public void showInputVehicle(VehicleMapAdapter.VehicleState vehicleState) {
        // Clears the old selection before showing the input vehicle.
        deselectAllMarkers();

        // Without vehicle markers yet, selection waits for the next vehicle layer update that
        // contains the vehicle's marker.
        if (compositeLayer.hasVehicleMarkers()) {
            showSelectedVehicle(vehicleState);
        } else {
            resumePauseSubscriptions.add(subscribeToHighlightingSelectedVehicle(vehicleState));
        }
    }

    private void subscribeToLayerData() {
        // The old composite is cleared before being replaced.
        if (layerDataSubscriptions != null) {
            layerDataSubscriptions.clear();
        }
        layerDataSubscriptions = new CompositeSubscription(
            subscribeToVehicles(),
            subscribeToAmgVehicles(),
            radarPresenter.subscribeToRadars(),
            subscribeToSpecialZones(),
            subscribeToZones(),
            subscribeToParkspots(),
            subscribeToLocations(),
            subscribeToPendingRadar()
        );
        // Runs after the new composite is assigned, because it adds its subscription to it.
        subscribeToPendingAny2GoVehicle();
    }

    private Subscription subscribeToVehicles() {
        // Vehicle lists are applied only once the vehicle adapter exists.
        return Observable.combineLatest(
            mapDataModel.vehicles(),
            observableVehicleMapAdapter,
            (vehicles, vehicleMapAdapter) -> vehicles)
            .onBackpressureDrop(vehicles -> SupportLog.log(SupportLog.Scope.HTTP,
                "Too many vehicle updates received for the adapter to handle. Will drop this one."))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewActionSubscriber.create(this::handleVehicleListUpdate, "Unsubscribed from vehicles due to an error"));
    }

    private Subscription subscribeToAmgVehicles() {
        return Observable.combineLatest(
            any2GoVehicleProvider.getVehicles(),
            observableAmgVehicleMapAdapter,
            (vehicles, any2GoVehicleMapAdapter) -> vehicles)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewActionSubscriber.create(this::handleAmgVehicleListUpdate, "Unsubscribed from amg vehicles due to an error"));
    }

    @VisibleForTesting
    final void handleAmgVehicleListUpdate(List<Any2GoVehicle> any2GoVehicles) {
        // Gives the any2go adapter the latest vehicle list.
        any2GoVehicleMapAdapter.setData(any2GoVehicles);
    }

    @VisibleForTesting
    final void handleVehicleListUpdate(List<VehicleMapAdapter.VehicleState> vehicles) {
        // Order matters: the adapter gets the new list before the reserved vehicle highlighting
        // and the shown vehicle refresh, which look at the same list.
        vehicleMapAdapter.setData(vehicles);
        updateReservedVehicleHighlighting(vehicles);
        updateSelectedVehicle(vehicles);
    }

    private Subscription subscribeToSpecialZones() {
        return Observable.combineLatest(
            mapDataModel.specialZones(),
            observableSpecialZoneAdapter,
            (specialZones, specialZoneAdapter) -> specialZones)
            .observeOn(AndroidSchedulers.mainThread())
            .map(specialZones -> specialZones == null ? Collections.<SpecialZone>emptyList() : specialZones.zones)
            .subscribe(specialZoneAdapter::setData, Actions.empty());
    }

    /**
     * Zones, parkspots and locations follow the same pattern: each list waits for its adapter and
     * is applied on the main thread.
     */
    private Subscription subscribeToZones() {
        return Observable.combineLatest(
            mapDataModel.zones(),
            observableZoneAdapter,
            (zones, zoneAdapter) -> zones)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(zoneAdapter::setData, Actions.empty());
    }

    private Subscription subscribeToParkspots() {
        return Observable.combineLatest(
            mapDataModel.parkspots(),
            observableDaltemexAdapter,
            (parkspots, daltemexAdapter) -> parkspots)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(daltemexAdapter::setData, Actions.empty());
    }

    private Subscription subscribeToLocations() {
        return Observable.combineLatest(
            locationProvider.getLocations(),
            observableLocationAdapter,
            (locations, locationAdapter) -> locations)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(locationAdapter::setData, Actions.empty());
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards low memory to the map container view.
        mapContainerView.onLowMemory();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The options menu is built by the options menu presenter.
        optionsMenuPresenter.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Handled items return true; any other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_search:
                // The panel is hidden before the search screen opens with the host's transition
                // bundle.
                panelManager.hide();
                AnalyticsUtil.trackOpenScreen("address_search");
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                Bundle bundle = ((BaseActivity) getActivity()).createTransitionBundle();
                ActivityCompat.startActivityForResult(getActivity(), searchIntent, ACTIVITY_RESULT_SEARCH, bundle);
                result = true;
                break;
            case R.id.menu_reservation:
                // The reservation item creates a radar at the camera target.
                onRadarActionClicked();
                result = true;
                break;
            case R.id.menu_filter:
                panelManager.toggleFilters();
                result = true;
                break;
            case R.id.menu_locate_me:
                // The panel is hidden before moving to the user's location.
                panelManager.hide();
                onLocateMeActionClicked();
                result = true;
                break;
            default:
                break;
        }
        if (!result) {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case ACTIVITY_RESULT_SEARCH:
                // A successful search closes the rental screen; other results are ignored.
                if (resultCode == Activity.RESULT_OK) {
                    removeRentalFragment();
                }
                break;

            default:
                // call super method if there is no matching request code found
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Let the PanelManager consume the back press.
     *
     * @return true if the event is consumed by the panel and false if it goes up
     */
    public boolean consumeBackPressed() {
        // The panel manager decides whether it handles the back press; false lets it go to the
        // host.
        return panelManager.consumeBackPress();
    }

    /**
     * Move the map to the current GPS location.
     */
    private void onLocateMeActionClicked() {
        // Without a map nothing happens; without permission it is requested; without a location
        // fix a toast is shown; otherwise the camera moves to the user.
        if (mapModel.getMap() != null) {
            if (!PermissionUtils.hasLocationPermission(getActivity())) {
                ActivityCompat.requestPermissions(getActivity(), PermissionUtils.PERMISSIONS_NEEDED, 201);
            } else if (userLocation == null) {
                ToastWrapper.liveToastLong(getActivity(), R.string.error_location_not_available);
            } else {
                // Zooms in to at least 16 but never out: a zoom of 12 becomes 16, while 18 stays
                // 18.
                float zoomLevel = Math.max(mapModel.getMap().getCameraPosition().zoom, 16.0F);
                cameraOperatorPresenter.animateToLocateMe(userLocation, zoomLevel);
            }
        }
    }

    /**
     * Create a radar at the current camera target.
     */
    private void onRadarActionClicked() {
        if (mapModel.getMap() != null) {
            // The radar starts at the current camera target after the selection is cleared.
            LatLng startLocation = mapModel.getMap().getCameraPosition().target;
            deselectAllMarkers();
            radarPresenter.createRadar(startLocation);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (mapModel.getMap() != null) {
            // Below zoom 11 the panel is hidden and the selection cleared, for example after
            // zooming out to 10.
            if (cameraPosition.zoom < 11.0F) {
                panelManager.hide();
                deselectAllMarkers();
            }
            // Layers get the new camera position and whether the rental screen is visible;
            // viewport listeners get the visible bounds, center and zoom.
            compositeLayer.onCameraChange(cameraPosition, fragmentNavigationController.isRentalVisible());
            notifyViewportListeners(mapModel.getMap().getProjection().getVisibleRegion().latLngBounds,
                cameraPosition.target,
                cameraPosition.zoom);
        }
    }

    private void notifyViewportListeners(LatLngBounds viewportBounds, LatLng mapCenter, float zoomLevel) {
        // The controller is null after onDetach, so the viewport update is skipped then.
        if (controller != null) {
            controller.onViewportChange(viewportBounds, mapCenter, zoomLevel);
        }
    }

    private void onDaltemexForVehicleSelected(DaltemexAdapter.DaltemexState state, Vehicle vehicle) {
        // Shows the daltemex panel first, then focuses the vehicle's page in it.
        onDaltemexSelected(state);
        // find the position of the vehicle in the daltemex
        int daltemexPosition = 0;
        // Searches the daltemex vehicles by equals: for vehicles A, B, C and vehicle C the page is
        // 2; with no match it stays 0, the first page.
        for (int i = 0; i < state.daltemex.getVehiclesCount(); i++) {
            Vehicle daltemexVehicle = state.daltemex.vehicles.get(i);
            if (daltemexVehicle.equals(vehicle)) {
                daltemexPosition = i;
                break;
            }
        }
        // focus the ViewPager from the daltemex bottom sheets on the appropriate position
        panelManager.updateDaltemexPagerPosition(daltemexPosition, false);
    }

    private void onDaltemexSelected(DaltemexAdapter.DaltemexState state) {
        // Stores the selection and removes the old route before showing the panel with the current
        // filters and pending vehicle.
        selectedDaltemexState = state;
        removeRoute();
        Location.LocationFilterSet filters = Settings.getCurrentUserFilterSet(sharedPreferenceWrapper);
        panelManager.showDaltemex(state.daltemex, userLocation, reservationModel.getPendingVehicle(), filters);

        // track shown vehicle panels
        if (!state.daltemex.vehicles.isEmpty()) {
            incrementVehiclePanelShownCounter();
        }

        // draw a route from user location to the daltemex
        if (userLocation != null) {
            // A null color draws the route in the default red.
            loadRoute(userLocation, state.daltemex.coordinates, null);
        }

        // The daltemex tutorial is shown only when the panel is anchored.
        if (panelManager.isAnchored()) {
            showTutorialForDaltemex();
        }
    }

    private void onGasstationSelected(GasStation station) {
        // Gas stations show their panel and, with a known user location, a route in the default
        // color.
        removeRoute();
        panelManager.showGasStation(station);
        if (userLocation != null) {
            loadRoute(userLocation, station.coordinates, null);
        }
    }

    private void onAny2GoVehicleSelected(Any2GoVehicle any2GoVehicle) {
        // Any2go vehicles open their own screen instead of the panel.
        AnalyticsUtil.trackAny2goVehicleClicked();
        startActivity(Any2GoActivity.createIntent(getContext(), any2GoVehicle));
    }

    /**
     * Called when a vehicle is selected.
     *
     * @param vehicleState the selected vehicle state
     * @param centerMap    whether the panel should be expanded once it is laid out
     */
    private void onVehicleSelected(VehicleMapAdapter.VehicleState vehicleState, boolean centerMap) {
        // Stores the selection and removes the previous route before the panel changes.
        this.selectedVehicleState = vehicleState;
        removeRoute();

        // show the slide up tutorial
        if (panelManager.isExpandable() && panelManager.isAnchored() && !panelManager.isRadarMode()) {
            tutorialController.showSlideUpIfNeeded();
        }

        incrementVehiclePanelShownCounter();

        // The panel also gets the pending vehicle from the reservation model.
        panelManager.showVehicle(vehicleState.vehicle, reservationModel.getPendingVehicle());

        // With a known user location the panel shows the distance and a route is requested.
        if (userLocation != null) {
            panelManager.updateDistanceToUser(userLocation);
            loadRoute(userLocation, vehicleState.vehicle.coordinates, null);
        }

        // centerMap true expands the panel once it is laid out; otherwise, on an anchored vehicle
        // or daltemex panel, the HW3 tutorial is shown when the tutorial controller wants it for
        // this vehicle.
        if (centerMap) {
            // post to predraw to make sure the panel has its expected size
            ViewUtils.postOnPreDraw(panel, panelManager::expand);
        } else if (panelManager.isAnchored() &&
            (panelManager.isDaltemexMode() || panelManager.isVehicleMode()) &&
            tutorialController.shouldShowHw3Tutorial(vehicleState.vehicle)) {
            tutorialController.showHw3Tutorial();
        }
    }

    private void incrementVehiclePanelShownCounter() {
        // A missing value counts as 0, so the first increment stores 1.
        int vehiclePanelShownCounter = sharedPreferenceWrapper.getInt(KEY_VEHICLE_PANEL_SHOWN_COUNTER, 0);
        sharedPreferenceWrapper.setInt(KEY_VEHICLE_PANEL_SHOWN_COUNTER, vehiclePanelShownCounter + 1);
    }

    /**
     * Load route between two positions. The map is then updated automatically via drawRouteOnMap.
     *
     * @param origin         starting point
     * @param destination    finish point
     * @param polylineColor, may be null
     */
    private void loadRoute(LatLng origin, LatLng destination, @ColorRes Integer polylineColor) {
        final int MAXIMUM_DISTANCE_TO_DRAW_ROUTE_IN_METERS = 1000;
        // Routes are requested only up to 1000 m: a destination 800 m away gets one, while one
        // 1500 m away gets none and the map is left without a route.
        if (GeoUtils.distanceBetween(origin, destination) <= MAXIMUM_DISTANCE_TO_DRAW_ROUTE_IN_METERS) {
            drawRouteSubject.onNext(new RouteParametersWrapper(origin, destination, polylineColor));
        }
    }

    public void removeRoute() {
        // Removes the drawn polyline if there is one.
        if (routePolyline != null) {
            routePolyline.remove();
        }
    }

    /**
     * Function that does the real drawing of a route. The route should be valid.
     */
    private void drawRouteOnMap(Route route, @ColorRes Integer polylineColor) {
        // Draws only with a view, a route and a map; the old polyline is removed first so only one
        // route is on the map.
        if (getView() != null && route != null && mapModel.getMap() != null) {
            removeRoute();
            Resources res = getResources();

            // draw with the given color, red by default
            routePolyline = mapModel.getMap().addPolyline(
                new PolylineOptions()
                    .color(ContextCompat.getColor(getContext(), polylineColor != null ? polylineColor : R.color.c2g_red))
                    .width(res.getDimension(R.dimen.route_width))
                    .addAll(GeocoderConverter.convertPath(route.overviewPolyline)));
        }
    }

    public void onLocationChanged(LatLng location) {
        // The location is also stored in rentalModel.
        userLocation = location;
        rentalModel.setUserLocation(userLocation);
        // we'll wait for the fresh first GPS location Needed at the startup time
        if (!cameraOperatorPresenter.hasInitialGpsLocation() && mapModel.getMap() != null) {
            cameraOperatorPresenter.animateToUserPosition(location);
        }

        rentalModel.setUserLocation(location);
        cameraOperatorPresenter.setHasInitialGpsLocation();
    }

    private void subscribeToPeldeDexMapCentering() {
        // While resumed, each offset bound from the rental model, combined with a present map,
        // animates the camera to the rental.
        resumePauseSubscriptions.add(Observable.combineLatest(
            mapModel.getNonNullMapsObservable(), rentalModel.getMapOffsetBounds(),
            (map, coordinateBounds) -> coordinateBounds)
            .subscribe(cameraOperatorPresenter::animateToRental, Actions.empty()));
    }

    private void subscribeToOneTimeCowVehicleRefresh() {
        // For each current location emission, a vehicle list update for that location's id is
        // forced; the update is retried through RetryWhenCowConnected based on the cow state.
        resumePauseSubscriptions.add(currentLocationProvider.getCurrentLocationWithRefresh()
            .flatMap(location -> cowClient.forceUpdateVehicleList(location.id).retryWhen(RetryWhenCowConnected.anonymous(cowModel.getCowState())).toObservable())
            .subscribe(ViewActionSubscriber.create(Actions.empty(), "Failed observe on single cow vehicle refresh update.")));
    }

    private void showTutorialForDaltemex() {
        // Needs a selected daltemex; when the tutorial is shown, the pager also moves to that
        // vehicle's page.
        if (selectedDaltemexState != null) {
            Daltemex daltemex = selectedDaltemexState.daltemex;
            for (int i = 0; i < daltemex.getVehiclesCount(); i++) {
                Vehicle v = daltemex.vehicles.get(i);
                // Only the first HW3 vehicle in the daltemex is considered. The loop stops there
                // whether or not its tutorial is due.
                if (v.hardwareVersion.isHW3()) {
                    if (tutorialController.shouldShowHw3Tutorial(v)) {
                        tutorialController.showHw3Tutorial();
                        panelManager.updateDaltemexPagerPosition(i, false);
                    }
                    break;
                }
            }
        }
    }

    //////////////////////////////
    // Implement slide listener //
    //////////////////////////////

    /**
     * Move the map buttons and the progress view along with the sliding panel.
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Negative offsets count as 0 for the controller and the button shift.
        controller.onPanelSliding(Math.max(slideOffset, 0));

        // Buttons move left by the offset times their width: offset 0.5 and width 200 px give -100
        // px.
        float translation = -Math.max(slideOffset, 0) * buttonContainer.getWidth();
        buttonContainer.setTranslationX(translation);
        updateContentPadding(slideOffset);
    }

    @Override
    public void onPanelCollapsed(View panel) {
        // Records the collapsed state and sets the map padding to the collapsed panel height.
        panelStateModel.updatePanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        updateMapPadding(SlidingUpPanelLayout.PanelState.COLLAPSED);

        // When the panel was expanded before, the selected marker is centered again.
        if (selectedMarker != null && SlidingUpPanelLayout.PanelState.EXPANDED.equals(this.panel.getPreviousState())) {
            centerMapForMarker(selectedMarker, GLOBAL_LAYOUT_ANIMATION_TIME, true);
        }

        // Re-enables the gestures that onPanelExpanded may have disabled.
        mapModel.getMap().getUiSettings().setAllGesturesEnabled(true);

        // The side menu is enabled again only while the fragment is added.
        if (isAdded()) {
            controller.setSideMenuEnabled(true);
        }

        showTutorialsForPanel();
    }

    private void showTutorialsForPanel() {
        // The HW3 tutorial of a selected vehicle takes priority; otherwise a daltemex panel that
        // was not just expanded gets the daltemex tutorial.
        boolean vehicleIsSelected = selectedVehicleState != null;
        if (vehicleIsSelected && tutorialController.shouldShowHw3Tutorial(selectedVehicleState.vehicle)) {
            tutorialController.showHw3Tutorial();
        } else if (panelManager.isDaltemexMode() && !SlidingUpPanelLayout.PanelState.EXPANDED.equals(this.panel.getPreviousState())) {
            showTutorialForDaltemex();
        }

        // The reservation and rent tutorial needs a selected vehicle or a daltemex that is not
        // empty.
        boolean daltemexIsSelected = selectedDaltemexState != null && !selectedDaltemexState.daltemex.isEmpty();
        if (vehicleIsSelected || daltemexIsSelected) {
            tutorialController.showReservationAndRentIfNeeded();
        }

        if (panelManager.isExpandable() && !panelManager.isRadarMode()) {
            tutorialController.showSlideUpIfNeeded();
        }
    }

    @Override
    public void onPanelExpanded(View panel) {
        // Expanding the panel marks the sliding panel tutorial as shown.
        tutorialController.markAsShown("TUTORIAL_SLIDING_PANEL_SHOWN");

        panelStateModel.updatePanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        updateMapPadding(SlidingUpPanelLayout.PanelState.EXPANDED);

        // With a selected marker outside radar mode, the marker is centered and map gestures are
        // turned off; radar mode also turns them off.
        if (selectedMarker != null && !panelManager.isRadarMode()) {
            centerMapForMarker(selectedMarker, GLOBAL_LAYOUT_ANIMATION_TIME, true);

            // disable the map gestures while the panel is expanded for a selected marker
            mapModel.getMap().getUiSettings().setAllGesturesEnabled(false);
        } else if (panelManager.isRadarMode()) {
            mapModel.getMap().getUiSettings().setAllGesturesEnabled(false);
        }

        // The side menu is disabled while the panel is expanded.
        if (isAdded()) {
            controller.setSideMenuEnabled(false);
        }
    }

    @Override
    public void onPanelAnchored(View panel) {
    }

    @Override
    public void onPanelHidden(View panel) {
        // A hidden panel restores full map padding and gestures, clears the old panel and the
        // selection, and cancels tutorials.
        panelStateModel.updatePanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        updateMapPadding(SlidingUpPanelLayout.PanelState.HIDDEN);
        mapModel.getMap().getUiSettings().setAllGesturesEnabled(true);
        panelManager.hideOldPanel();
        deselectAllMarkers();

        if (isAdded()) {
            controller.setSideMenuEnabled(true);
        }

        tutorialController.cancel();
    }

    private void updateContentPadding(float slideOffset) {
        // Views shift down by the toolbar height scaled by what is left of the slide: toolbar 56
        // px and offset 0.25 give 56 - 14 = 42 px; a negative offset keeps the full 56 px.
        int translation = ToolbarUtil.getToolbarHeight(getActivity());
        if (slideOffset >= 0) {
            translation -= (int) (translation * slideOffset);
        }
        progress.setTranslationY(translation);
        buttonContainer.setTranslationY(translation);
    }

    private void updateMapPadding(SlidingUpPanelLayout.PanelState panelState) {
        int toolbarPadding = ToolbarUtil.getToolbarHeight(getContext());
        int statusBarPadding = ViewUtils.getStatusBarHeight(getContext());

        // HIDDEN pads the top by toolbar plus status bar; COLLAPSED adds the panel height at the
        // bottom; EXPANDED pads the top by the status bar only.
        switch (panelState) {
            case HIDDEN:
                mapModel.getMap().setPadding(0, toolbarPadding + statusBarPadding, 0, 0);
                break;
            case COLLAPSED:
                mapModel.getMap().setPadding(0, toolbarPadding + statusBarPadding, 0, panel.getPanelHeight());
                break;
            case EXPANDED: {
                // use the bottom padding for map position computing when the panel has a child
                // otherwise, the distance between the marker and the top of the screen gets smaller
                int bottomPadding = panelManager.hasChild() ? panelManager.getChildHeight() : 0;
                mapModel.getMap().setPadding(0, statusBarPadding, 0, bottomPadding);
                break;
            }
            default:
                break;
        }
    }

    private void onProgress(boolean showProgress) {
        // Nothing happens without a view; the progress view never shows while the rental screen is
        // visible.
        if (getView() != null) {
            if (showProgress && !fragmentNavigationController.isRentalVisible()) {
                progress.setVisibility(View.VISIBLE);
            } else {
                progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Deselect the vehicle, daltemex, etc shown on the panel.
     */
    private void deselectAllMarkers() {
        // Acts only when a marker is selected; the vehicle and daltemex selections are cleared
        // together with it.
        if (selectedMarker != null) {
            compositeLayer.deselectMarker(selectedMarker);
            selectedMarker = null;
            selectedDaltemexState = null;
            selectedVehicleState = null;

            gasStationsMarkerModel.onMarkersDeselected();

            if (mapModel.getMap() != null) {
                // Reinstalls the map click listener and re-enables gestures that an expanded panel
                // may have disabled.
                mapModel.getMap().setOnMapClickListener(onMapClickListener);
                mapModel.getMap().getUiSettings().setAllGesturesEnabled(true);
            }

            // Selection and route go together, so clearing the selection also removes the route.
            removeRoute();
        }
    }

    /**
     * Open the booking for the given vehicle: animate the camera to the reservation and select the vehicle.
     *
     * @param vehicleState the selected vehicle state
     */
    private void openBooking(VehicleMapAdapter.VehicleState vehicleState) {
        // Moves the camera to the reservation and then selects the vehicle and shows its panel.
        cameraOperatorPresenter.animateToReservation(vehicleState);
        showSelectedVehicle(vehicleState);
    }

    /**
     * Select a marker, center the map if necessary, show the proper panel.
     *
     * @param marker the new selected marker
     * @param center whether the selected marker should be centered
     */
    private boolean selectMarker(Marker marker, boolean center) {
        boolean result = false;
        // The old selection is cleared first, so selecting always starts from a clean state.
        deselectAllMarkers();

        // Gas station markers are owned by their own model and are checked before the composite
        // layer.
        if (gasStationsMarkerModel.containsMarker(marker)) {
            GasStation gasStation = gasStationsMarkerModel.onMarkerSelected(marker);
            if (gasStation != null) {
                onGasstationSelected(gasStation);
            }
        } else {
            // The composite layer selects the marker and reports its type, which decides the
            // handler.
            MarkerType markerType = compositeLayer.selectMarker(marker);
            switch (markerType) {
                case LOCATION:
                    centerMapForMarker(marker, POSITIONING_ANIMATION_TIME, false);
                    break;

                case AMG_VEHICLE:
                    onAny2GoVehicleSelected(compositeLayer.getAmgVehicleForMarker(marker));
                    break;

                case DALTEMEX:
                    if (center) {
                        centerMapForMarker(marker, GLOBAL_LAYOUT_ANIMATION_TIME, true);
                    }
                    onDaltemexSelected(compositeLayer.getDaltemexForMarker(marker));
                    break;

                case VEHICLE:
                    if (center) {
                        centerMapForMarker(marker, GLOBAL_LAYOUT_ANIMATION_TIME, true);
                    }
                    onVehicleSelected(compositeLayer.getVehicleForMarker(marker), false);
                    break;
                case RADAR:
                    // nothing to show for radar markers
                    break;
                default:
                    // An unknown type returns false without storing the marker as selected.
                    return result;
            }
        }
        // Every handled type, radar included, becomes the selected marker and shows its info
        // window, for which onMapReady installed an InvisibleInfoWindowAdapter.
        selectedMarker = marker;
        selectedMarker.showInfoWindow();
        return true;
    }

    private void centerMapForMarker(Marker marker, int duration, boolean withAnimation) {
        // Copies the marker position into a new LatLng before centering.
        centerMap(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude), duration, withAnimation, null);
    }

    @Override
    public void centerMap(LatLng position, AnyMap.CancelableCallback callback) {
        // Public variant used by presenters, always animated with the short animation time.
        centerMap(position, GLOBAL_LAYOUT_ANIMATION_TIME, true, callback);
    }

    private void centerMap(LatLng position, int animationTime, boolean withAnimation, AnyMap.CancelableCallback callback) {
        // Zooms in to at least 15 but never out: zoom 13 becomes 15, zoom 17 stays 17.
        float zoomLevel = Math.max(mapModel.getMap().getCameraPosition().zoom, 15.0F);

        // in China the target is adjusted for the Baidu map when the panel has a child
        LatLng target = withAnimation && RegionModel.isCurrentRegionChina(getContext(), sharedPreferenceWrapper) && panelManager.hasChild()
            ? GeoUtils.adjustLatLngToBaidu(position, mapContainerView.getHeight(), panelManager.getChildHeight(),
                mapModel.getMap().getProjection(), mapModel.getMap().getCameraPosition().zoom, 15.0F)
            : position;

        cameraOperatorPresenter.animateToMarker(zoomLevel, target, animationTime, callback);
    }

    private void showSelectedVehicle(VehicleMapAdapter.VehicleState selectedVehicleState) {
        Marker marker = compositeLayer.getMarkerForVehicle(selectedVehicleState);

        // When the vehicle has no marker yet, selection waits for a later vehicle layer update;
        // the panel is shown in both cases.
        if (marker == null) {
            // the vehicle marker may not have been added yet
            resumePauseSubscriptions.add(subscribeToHighlightingSelectedVehicle(selectedVehicleState));
        } else {
            selectMarker(marker, false);
        }

        onVehicleSelected(selectedVehicleState, false);
    }

    private Subscription subscribeToHighlightingSelectedVehicle(VehicleMapAdapter.VehicleState selectedVehicleState) {
        // On each vehicle layer update the marker is looked up again; takeFirst selects the first
        // non-null one and then completes, so selection happens at most once.
        return compositeLayer.getVehicleLayer().observableUpdate()
            .map(markers -> compositeLayer.getMarkerForVehicle(selectedVehicleState))
            .takeFirst(marker -> marker != null)
            .subscribe(marker -> selectMarker(marker, false),
                throwable -> ViewActionException.create("Failed to subscribe to highlighting the isSelected vehicle", throwable));
    }

    private void showSelectedDaltemexStateMarker(DaltemexAdapter.DaltemexState daltemexState) {
        // The daltemex marker is selected and centered only when it exists on the map.
        Marker daltemexMarker = compositeLayer.getMarkerForDaltemex(daltemexState);

        // select the daltemex only when it has a marker on the map
        if (daltemexMarker != null) {
            selectMarker(daltemexMarker, true);
        }
    }

    /**
     * Set the backgrounds of the map's SurfaceViews as transparent.
     */
    @TargetApi(15)
    private void setMapTransparent(ViewGroup group) {
        // Walks the view tree recursively and clears the background of every SurfaceView found.
        int childCount = group.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                setMapTransparent((ViewGroup) child);
            } else if (child instanceof SurfaceView) {
                child.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys that neither enum knows are ignored.
        BooleanPreference booleanPreference = BooleanPreference.findByKey(key);
        IntegerPreference integerPreference = IntegerPreference.findByKey(key);

        if (booleanPreference != null || integerPreference != null) {
            if (booleanPreference != null) {
                switch (booleanPreference) {
                    case LAYERS_HOMEAREA:
                    case LAYERS_SPECIAL_HOMEAREA:
                    // Layer toggles refresh the layer settings, and the traffic toggle is applied
                    // to the map when one exists.
                    case LAYERS_GASSTATIONS:
                        compositeLayer.updateLayerSettings();
                        break;
                    case LAYERS_TRAFFIC:
                        if (mapModel.getMap() != null) {
                            mapModel.getMap().setTrafficEnabled(sharedPreferenceWrapper.getBoolean(booleanPreference.key, booleanPreference.defaultState));
                        }
                        break;
                    case HIGHLIGHT_FOUR_DOOR:
                    case HIGHLIGHT_BIKE_RACK:
                    case HIGHLIGHT_SMARTPHONE_ONLY:
                    case HIGHLIGHT_CHILD_SEAT:
                    case HIGHLIGHT_SMART_451:
                    case HIGHLIGHT_SMART_453:
                    case HIGHLIGHT_SMART_FORFOUR_453:
                    case HIGHLIGHT_A_CLASS:
                    case HIGHLIGHT_B_CLASS:
                    case HIGHLIGHT_CLA:
                    case HIGHLIGHT_CLA_SHOOTING_BRAKE:
                    case HIGHLIGHT_GLA:
                        // Highlight toggles go through the debounced subject, so several quick
                        // toggles lead to one filter update.
                        highlightPreferenceObservable.onNext(null);
                        break;
                }
            }

            if (integerPreference != null) {
                switch (integerPreference) {
                    case MAP_TYPE:
                        if (mapModel.getMap() != null) {
                            // Uses the same 0 for normal, anything else for satellite rule as
                            // onMapReady.
                            if (sharedPreferenceWrapper.getInt(integerPreference.key, integerPreference.defaultState) == 0) {
                                mapModel.getMap().setMapType(AnyMap.Type.NORMAL);
                            } else {
                                mapModel.getMap().setMapType(AnyMap.Type.SATELLITE);
                            }
                        }
                        break;
                }
            }
        }
    }

    private void saveMapSettings(LatLng position, float zoomLevel) {
        // Stores the camera target and zoom under the INITIAL_ preference keys.
        sharedPreferenceWrapper.setDouble("INITIAL_LATITUDE", position.latitude);
        sharedPreferenceWrapper.setDouble("INITIAL_LONGITUDE", position.longitude);
        sharedPreferenceWrapper.setFloat("INITIAL_ZOOM_LEVEL", zoomLevel);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result retries enabling the map's location display.
        enableMyLocationIfPossible();
    }

    private void enableMyLocationIfPossible() {
        // The location display is enabled only when permission is held.
        if (PermissionUtils.hasLocationPermission(getContext())) {
            mapModel.getMap().setMyLocationEnabled(true);
        }
    }

    ////////////////////////////////////////////////////////
    // Indicator of an ongoing rental
    ////////////////////////////////////////////////////////


    /**
     * Update the visibility of the "current rental" view.
     *
     * @param shouldShow whether the current rental view is shown while a rental is ongoing
     */
    private void updatePeldeDexViewVisibility(boolean shouldShow) {
        // Without a known driver state the indicator is left untouched.
        if (currentDriverState != null) {

            // Stops a running fade before setting the visibility directly.
            peldeDexView.animate().cancel();

            switch (currentDriverState) {
                // During TRIP and ENDRENTALPENDING the countdown is removed and the flag decides
                // the indicator; IDLE, SERVICE_TRIP and STARTRENTALPENDING hide it.
                case TRIP:
                case ENDRENTALPENDING:
                    removeCountdown();
                    peldeDexView.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);

                    break;

                case IDLE:
                case SERVICE_TRIP:
                case STARTRENTALPENDING:
                    peldeDexView.setVisibility(View.INVISIBLE);
                    break;

                default:
                    break;
            }
        }
    }

    private void postShowRentalFragment() {
        // Vehicle markers are hidden before the rental screen opens; onRentalFragmentRemoved shows
        // them again.
        compositeLayer.setVehicleLayerVisibility(false);
        showRentalFragment();
    }

    private void showRentalFragment() {
        // Cancels tutorials, hides progress and panel, then fades the indicator out.
        tutorialController.cancel();
        onProgress(false);
        panelManager.hide();
        peldeDexView.animate().cancel();
        peldeDexView.animate()
            .alpha(0f)
            .setDuration(ViewUtils.shortAnimationTime(getContext()))
            .setListener(new OneTimeAnimatorListener() {
                @Override
                public void onOneTimeAnimationEnd(Animator animation) {
                    // After the fade the view is made invisible and its alpha reset to 1, so a
                    // later setVisibility shows it fully opaque.
                    peldeDexView.setVisibility(View.INVISIBLE);
                    peldeDexView.setAlpha(1f);
                }
            }).start();

        // The rental fragment is added and the controller told only when it is not already
        // visible.
        if (!fragmentNavigationController.isRentalVisible()) {
            controller.onPeldeDexVisibilityChanged(true);
            fragmentNavigationController.show(RentalFragment.newInstance(peldeDexView));
        }
    }

    private void removeRentalFragment() {
        // Closes the rental screen through the navigation controller's back handling, only when it
        // is visible.
        if (fragmentNavigationController.isRentalVisible()) {
            fragmentNavigationController.handleBack();
        }
    }

    public void onRentalFragmentRemoved() {
        // The vehicle layer is shown again only when a map exists; the indicator, rental model and
        // controller are updated in every case.
        if (mapModel.getMap() != null) {
            compositeLayer.setVehicleLayerVisibility(true);
        }
        updatePeldeDexViewVisibility(true);
        rentalModel.setRentalFragmentInactiveState();
        controller.onPeldeDexVisibilityChanged(false);
    }

    @Override
    public void showRadarTutorial() {
        // Shows the radar tutorial when the tutorial controller deems it needed.
        tutorialController.showRadarIfNeeded();
    }

    @Override
    public void updateCityAttributeMask(Location.LocationFilterSet filterSet) {
        // The panel receives the city's filter set.
        panelManager.updateCityAttributeMask(filterSet);
    }

    @Override
    public void invalidateOptionsMenu() {
        // Asks the host activity to rebuild its options menu.
        getActivity().invalidateOptionsMenu();
    }

    //////////////////////////
    // end rental presenter //
    /////////////////////////

    @Override
    public void showSyveFenDialog(int reason) {
        // The controller receives the reason code unchanged.
        controller.onRentEnded(reason);
    }

    @Override
    public void removeRentalView() {
        // Closes the rental screen and hides its indicator.
        removeRentalFragment();
        peldeDexView.setVisibility(View.INVISIBLE);
    }

    //////////////////////////////////////////
    // RateTheAppPresenter.RateTheAppView //
    //////////////////////////////////////////

    @Override
    public void promptRateTheApp() {
        // The tag given to showIfNotShown identifies the rating dialog.
        RateTheAppDialogFragment.newInstance().showIfNotShown(getFragmentManager(), "FRAGMENT_DIALOG_RATE_APP");
    }

    @Override
    public void hideOutage() {
        // Hides the outage button and dismisses a dialog found under the outage tag.
        outage.setVisibility(View.GONE);

        OutageMessageDialogFragment outageMessageDialog = getOutageMessageDialog();
        if (outageMessageDialog != null) {
            outageMessageDialog.dismissIfVisible();
        }
    }

    @Override
    public void showOutage(OutageMessagePresenter.OutageMessageState state) {
        outage.setVisibility(View.VISIBLE);

        // When the state says a dialog is due, the message id is stored under LAST_OUTAGE_MESSAGE,
        // and an open dialog gets the new message instead of a second dialog being shown.
        if (state.shouldShowDialog(sharedPreferenceWrapper)) {
            OutageMessage outageMessage = state.getOutageMessage();
            sharedPreferenceWrapper.setString("LAST_OUTAGE_MESSAGE", outageMessage.id);

            OutageMessageDialogFragment outageMessageDialog = getOutageMessageDialog();
            if (outageMessageDialog != null && outageMessageDialog.isVisible()) {
                outageMessageDialog.replace(outageMessage);
            } else {
                OutageMessageDialogFragment.show(getFragmentManager(), outageMessage);
            }
        }
    }

    public OutageMessageDialogFragment getOutageMessageDialog() {
        // Finds the dialog by TAG_OUTAGE_MESSAGE; null when none is attached.
        return (OutageMessageDialogFragment) getFragmentManager().findFragmentByTag(TAG_OUTAGE_MESSAGE);
    }

    @Override
    public void showCountdown(int secondsLeft, VehicleMapAdapter.VehicleState vehicle) {
        // Locale.ENGLISH fixes the digit formatting, for example 90 seconds gives "90 " followed
        // by the localized time-left text.
        countdown.setText(String.format(Locale.ENGLISH, "%d %s", secondsLeft, getContext().getString(R.string.timer_time_left)));
        // Tapping the countdown opens the booking for the vehicle being counted down.
        countdown.setOnClickListener(view -> openBooking(vehicle));
        countdown.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCountdown() {
        // Hides the countdown and resets the outage margin.
        removeCountdown();
    }

    @Override
    public void updateMarkers(MarkerUpdate<GasStation> markerUpdate) {
        // Applies the marker changes to the map and reports the added markers and the removed keys
        // to the gas station model.
        Map<Selectable<GasStation>, Marker> addedMarkers = applyMarkerUpdate(markerUpdate);
        gasStationsMarkerModel.onMarkersChanged(addedMarkers, markerUpdate.toRemove.keySet());
    }

    private <T> Map<Selectable<T>, Marker> applyMarkerUpdate(MarkerUpdate<T> markerUpdate) {
        // Removes the old markers first, then adds the new ones to the current map and returns
        // them keyed by their selectable item.
        for (Marker markerToRemove : markerUpdate.toRemove.values()) {
            markerToRemove.remove();
        }
        Map<Selectable<T>, Marker> addedMarkers = new HashMap<>(markerUpdate.toAdd.size());
        for (Map.Entry<Selectable<T>, MarkerOptions> entry : markerUpdate.toAdd.entrySet()) {
            addedMarkers.put(entry.getKey(), mapModel.getMap().addMarker(entry.getValue()));
        }
        return addedMarkers;
    }

    /**
     * Contract that the host activity must fulfil, checked in onCreateView.
     */
    public interface Controller extends ActionBarAnimator, ViewportListener {
        void onPeldeDexVisibilityChanged(boolean visible);

        void setSideMenuEnabled(boolean enabled);

        void onRentEnded(int reason);

        Car2goTutorialController getC2gTutorialController();

        void onReservationClicked(Vehicle vehicle);

        void onCancelReservation(Vehicle vehicle);

        void onOpenVehicle(Vehicle vehicle);
    }

    /**
     * Handles the vehicle panel's actions, forwarding reservation, cancellation and opening to the
     * controller.
     */
    private class VehicleActionListener implements VehiclePanelDetailView.ActionListener {

        /**
         * Maps a vehicle attribute to the string resources of its info dialog's title and
         * description.
         */
        private final HashMap<VehicleAttrs, Pair<Integer, Integer>> dialogsInfoMap = new HashMap<>(VehicleAttrs.values().length);

        private VehicleActionListener() {
            // add together the vehicle attribute and the title and description texts
            dialogsInfoMap.put(VehicleAttrs.SMARTPHONE_ONLY, new Pair<>(R.string.dialog_title_no_phone_key, R.string.dialog_description_no_phone_key));
            dialogsInfoMap.put(VehicleAttrs.CHILD_SEAT, new Pair<>(R.string.dialog_title_child_seat, R.string.dialog_description_child_seat));
            dialogsInfoMap.put(VehicleAttrs.BIKE_RACK, new Pair<>(R.string.dialog_title_bike_rack, R.string.dialog_description_bike_rack));
        }

        @Override
        public void onIconClick(VehicleAttrs vehicleAttributes) {
            Pair<Integer, Integer> infoTextsPair = dialogsInfoMap.get(vehicleAttributes);
            FragmentManager fragmentManager = getFragmentManager();

            // Without a fragment manager, for example when detached, no dialog is shown.
            if (null != fragmentManager) {
                InfoDialogFragment
                    .newInstance(null, getContext().getString(infoTextsPair.first), getContext().getString(infoTextsPair.second))
                    .showIfNotShown(fragmentManager, vehicleAttributes.name());
            }
        }

        @Override
        public void onReservationClicked(Vehicle vehicle) {
            // The camera moves to the vehicle's location through a state built from the vehicle
            // before the controller handles the reservation.
            cameraOperatorPresenter.animateToReservation(new VehicleMapAdapter.VehicleState(vehicle, vehicle.location, null));
            controller.onReservationClicked(vehicle);
        }

        @Override
        public void onCancelReservation(Vehicle vehicle) {
            // Cancellation is left entirely to the controller.
            controller.onCancelReservation(vehicle);
        }

        @Override
        public void onOpenVehicle(Vehicle vehicle) {
            // The panel is hidden before the controller opens the vehicle.
            panelManager.hide();
            controller.onOpenVehicle(vehicle);
        }
    }
}
