/*
 * Hosts the map screen inside a FrameLayout. It gets its collaborators by injection, inflates the
 * layout with its panels and buttons, and wires the map delivered through getMapAsync to marker,
 * click, camera and preference handling. The host must forward its lifecycle calls to the public
 * onCreate, onStart, onResume, onPause, onStop, onDestroy, onLowMemory and onSaveInstanceState
 * methods, which pass them to the inner map view and start or stop Rx subscriptions. Zone layers
 * are subscribed between resume and pause, while the location and rental-centering streams live
 * between start and stop. Camera moves and padding changes are pushed into mapViewPortModel, and
 * preference changes switch traffic, map type and polygon layers on a map that already exists.
 */
package com.prironia.map

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import sysalio.velbetia.sdk.callbacks.MapViewCallbacks
import sysalio.velbetia.sdk.camera.CameraView
import sysalio.velbetia.sdk.clicks.onThrottledClick
import sysalio.velbetia.sdk.contracts.HotMapContract
import sysalio.velbetia.sdk.databinding.MapViewBinding
import sysalio.velbetia.sdk.dialogs.Dialogs
import sysalio.velbetia.sdk.environment.Environment
import sysalio.velbetia.sdk.extensions.ContextExtensions
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecyclePresenter
import sysalio.velbetia.sdk.lifecycle.LifecycleView
import sysalio.velbetia.sdk.location.LocationPermissionGrantedInteractor
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.mapdata.MapDataModel
import sysalio.velbetia.sdk.mapmodel.MapModel
import sysalio.velbetia.sdk.mapmodel.MapViewPortModel
import sysalio.velbetia.sdk.mapstyle.MapStyle
import sysalio.velbetia.sdk.marker.MarkerClickedInteractor
import sysalio.velbetia.sdk.offers.OffersSelectionActivityResultRepository
import sysalio.velbetia.sdk.polygon.PolygonLayers
import sysalio.velbetia.sdk.preferences.SharedPreferenceWrapper
import sysalio.velbetia.sdk.rental.RentalMapBoundsInteractor
import sysalio.velbetia.sdk.route.RouteDelegate
import sysalio.velbetia.sdk.route.RouteView
import sysalio.velbetia.sdk.rx.toObservable
import sysalio.velbetia.sdk.search.SearchResultMarkerModel
import sysalio.velbetia.sdk.ui.ScreenMetrics
import sysalio.velbetia.sdk.ui.layoutInflater
import sysalio.velbetia.sdk.utils.ShareUtils
import sysalio.velbetia.sdk.utils.WindowInsetsHelper
import sysalio.velbetia.sdk.vehicle.PendingVehicle
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.analytics.vehiclesClicked.AnalyticsVehicleClickedPresenter
import com.prironia.cow.driver.incoming.DriverState
import com.prironia.welroNia.presentation.WelroNiaActivity
import com.prironia.geocoder.GeocoderConverter
import com.prironia.map.focus.PeldeDexOpened
import com.prironia.map.focus.VehicleOnDaltemexSelected
import com.prironia.map.marker.ui.LifecycledMarkerPresenterView
import com.prironia.map.panel.PanelPresenter
import com.prironia.map.selection.MapPendingVehiclePresenter
import com.prironia.map.settings.MapSettingsDialog
import com.prironia.map.ui.MapClickPresenter
import com.prironia.maps.AnyMap
import com.prironia.maps.model.CameraPosition
import com.prironia.maps.model.LatLng
import com.prironia.maps.model.LatLngBounds
import com.prironia.maps.model.Marker
import com.prironia.maps.model.PatternItem
import com.prironia.maps.model.Polyline
import com.prironia.maps.model.PolylineOptions
import com.prironia.model.Daltemex
import com.prironia.model.Vehicle
import com.prironia.pricing.feature.offerlist.ui.OffersSelectionActivity
import com.prironia.reservation.RateTheAppPresenter
import com.prironia.reservation.valbemex.ui.ValbeMexBottomDialog
import com.prironia.reservation.ui.ReservationPresenter
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.search.SearchResult
import com.prironia.settings.domain.Settings
import com.prironia.settings.domain.Settings.DefaultBooleanPreference
import com.prironia.settings.domain.Settings.IntegerPreference
import com.prironia.utils.LogScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import kotlin.Pair

/**
 * Apart from the one-off observer in updateMapType, nothing here reacts to lifecycle events by
 * itself, so the host has to call the lifecycle methods below in the usual Android order.
 */
class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    AnyMap.OnCameraChangeListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    MapPendingVehiclePresenter.View,
    MapViewCallbacks,
    RouteDelegate,
    PanelPresenter.PanelView,
    MapClickPresenter.MapClickView {

    /**
     * Returns true so each marker tap is reported as handled once it has been passed to
     * markerClickedInteractor.
     */
    private val onMarkerClickListener =
        AnyMap.OnMarkerClickListener { marker: Marker ->
            markerClickedInteractor.onMarkerClicked(marker)
            true
        }
    /**
     * A plain tap anywhere on the map removes the search-result marker and clears the current
     * focus; long taps are routed to mapClickPresenter in initializeMap instead.
     */
    private val onMapClickListener =
        AnyMap.OnMapClickListener { lng: LatLng? ->
            searchResultMarkerModel.clearSearchResult()
            focusChangeInteractor.resetFocus()
        }

    /**
     * Holds the start-to-stop subscriptions; onStop clears it, which disposes them but keeps the
     * container usable for the next onStart.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts as false, becomes true in onStart and false again in onStop; a new subscriber always
     * receives the latest value.
     */
    private val startedSubject = BehaviorSubject.createDefault(false)
    /**
     * A PublishSubject keeps no value, so a request sent while nothing is subscribed, for example
     * between onStop and onStart, is dropped.
     */
    private val animateToRentalSubject = PublishSubject.create<Boolean>()

    /**
     * Inflated with attachToParent true, so the child views exist and are already added to this
     * layout before the init blocks below read them.
     */
    private val viewBinding = MapViewBinding.inflate(context.layoutInflater, this, true)

    @Inject
    lateinit var activity: ComponentActivity

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var analyticsVehicleClickedPresenter: AnalyticsVehicleClickedPresenter

    @Inject
    lateinit var lifecycledMarkerPresenterView: LifecycledMarkerPresenterView

    @Inject
    lateinit var cameraView: CameraView

    @Inject
    lateinit var currentEnvironment: sysalio.velbetia.sdk.k30.a<Environment>

    @Inject
    lateinit var focusChangeInteractor: FocusChangeInteractor

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    lateinit var locationPermissionGrantedInteractor: LocationPermissionGrantedInteractor

    @Inject
    lateinit var mainThread: Scheduler

    @Inject
    lateinit var mapClickPresenter: MapClickPresenter

    @Inject
    lateinit var mapDataModel: MapDataModel

    @Inject
    lateinit var mapModel: MapModel

    @Inject
    lateinit var mapPendingVehiclePresenter: MapPendingVehiclePresenter

    @Inject
    lateinit var mapSettingsDialog: MapSettingsDialog

    @Inject
    lateinit var mapViewPortModel: MapViewPortModel

    @Inject
    lateinit var markerClickedInteractor: MarkerClickedInteractor

    @Inject
    lateinit var offersSelectionActivityResultRepository: OffersSelectionActivityResultRepository

    @Inject
    lateinit var panelPresenter: PanelPresenter

    @Inject
    lateinit var pendingVehicleRepository: sysalio.velbetia.sdk.k30.a<PendingVehicle>

    @Inject
    lateinit var polygonLayers: PolygonLayers

    @Inject
    lateinit var rateTheAppPresenter: RateTheAppPresenter

    @Inject
    lateinit var rentalMapBoundsInteractor: RentalMapBoundsInteractor

    @Inject
    lateinit var reservationPresenter: ReservationPresenter

    @Inject
    lateinit var valbeMexBottomDialog: ValbeMexBottomDialog

    @Inject
    lateinit var searchResultMarkerModel: SearchResultMarkerModel

    @Inject
    lateinit var sharedPreferenceWrapper: SharedPreferenceWrapper

    @Inject
    lateinit var routeView: RouteView

    /**
     * Property initializers and init blocks run in the order they are written, so injection has to
     * happen here, before the launchers and the presenters list below read injected fields.
     */
    init {
        if (!isInEditMode) {
            Injector.getComponent(this).inject(this)
        }
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so this view
     * has to be built while the activity is still being created.
     */
    private val offersLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        HotMapContract()
    ) { offersSelected: Boolean ->
        handlePackageListSelectedResult(offersSelected)
    }

    /**
     * Only a NavigateToGasStation result does anything; any other NavigationResult is ignored.
     */
    private val lorleRexActivityLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        WelroNiaActivity.GasStationSearchContract()
    ) { result: WelroNiaActivity.NavigationResult ->
        if (result is WelroNiaActivity.NavigationResult.NavigateToGasStation) {
            val gasStationNavigationData = result.gasStationNavigationData
            val gasStationSearchResult = gasStationNavigationData.getGasStationSearchResult()
            // The station's coordinates become the navigation target, and getUseHw42Navigation
            // decides whether a confirmation dialog is shown first or navigation opens directly.
            promptWithNavigationDialog(
                LatLng(
                    gasStationSearchResult.getLatitude(),
                    gasStationSearchResult.getLongitude()
                ),
                gasStationSearchResult,
                gasStationNavigationData.getUseHw42Navigation()
            )
        }
    }

    /**
     * The order of this list is the order in which presenters are attached in onStart and told to
     * stop in onStop.
     */
    private val presenters: List<LifecyclePresenter<LifecycleView>> = listOf(
        rateTheAppPresenter,
        mapPendingVehiclePresenter,
        panelPresenter,
        mapClickPresenter
    )

    /**
     * The route line drawn by loadRoute, kept so that the next loadRoute or removeRoute can take
     * it off the map.
     */
    private var routePolyline: Polyline? = null
    /**
     * Null means no zone subscriptions are live; subscribeToLayerData and onPause rely on this to
     * avoid subscribing twice.
     */
    private var layerDataDisposables: CompositeDisposable? = null
    /**
     * True between onResume and onPause; it gates viewport updates and the extra resume forwarded
     * when the map arrives late.
     */
    private var isActivityResumed = false
    /**
     * Only saved to and restored from the instance state bundle within this class.
     */
    private var currentDriverState: DriverState? = null
    /**
     * The single onStart observer waiting to apply a map type, or null when none is pending.
     */
    private var pendingMapUpdateObserver: LifecycleObserver? = null

    init {
        // Pairs with unregisterOnChangeListener in onDetachedFromWindow.
        sharedPreferenceWrapper.registerOnChangeListener(this)
        // Logs the panel action first, then moves focus to the chosen vehicle together with its
        // daltemex.
        viewBinding.daltemexPanel.setOnVehicleClickListener { daltemex: Daltemex, vehicle: Vehicle ->
            analytics.trackAction("daltemex_vehicle_panel_opened")
            focusChangeInteractor.focusOn(VehicleOnDaltemexSelected(vehicle, daltemex))
        }
        viewBinding.overlay.setRentalParentView(this, rentalMapBoundsInteractor)
        viewBinding.lorleRexButton.setOnLorleRexButtonClicked {
            lorleRexActivityLauncher.launch(
                WelroNiaActivity.createIntent(context)
            )
        }

        viewBinding.mapSettingsFab.onThrottledClick {
            // The guard keeps repeated taps from opening the dialog a second time while it is
            // already showing.
            if (!mapSettingsDialog.isShowing()) {
                mapSettingsDialog.show()
            }
        }

        // routeView is given this view to call back through its RouteDelegate methods.
        routeView.attach(this)
        polygonLayers.refresh()
        // The map is requested only after the listeners above are in place; its callback may run
        // after this constructor has returned.
        initializeMap()

        // The panel's argument is passed through as it into the offers intent, marked as opened by
        // the vehicle panel; the result comes back through offersLauncher.
        viewBinding.offersPanel.setOpenOffers {
            offersLauncher.launch(
                OffersSelectionActivity.createIntent(
                    context,
                    it,
                    OffersSelectionActivity.Companion.OpenedBy.VEHICLE_PANEL
                )
            )
        }
    }

    /**
     * Offers are applied only when the screen reports a selection and the repository still holds
     * the last offers; a false result or null offers leave the reservation unchanged.
     */
    private fun handlePackageListSelectedResult(result: Boolean) {
        val lastOffers = offersSelectionActivityResultRepository.getLastOffers()
        if (result && lastOffers != null) {
            reservationPresenter.applyRentalOffers(lastOffers)
        }
    }

    private fun initializeMap() {
        ContextExtensions.init(context)
        // Everything in this callback needs the map instance; mapModel.setMap goes first so the
        // methods called next can read the map through mapModel.
        viewBinding.mapView.getMapAsync { anyMap ->
            mapModel.setMap(anyMap)
            // Zone layers are subscribed here as well as in onResume, because the map may arrive
            // after resume; the null guard in subscribeToLayerData keeps it to a single set.
            subscribeToLayerData()
            polygonLayers.attach(anyMap)
            anyMap.setOnCameraChangeListener(this)
            anyMap.getUiSettings().setCompassEnabled(false)
            anyMap.getUiSettings().setZoomControlsEnabled(false)
            anyMap.getUiSettings().setMapToolbarEnabled(false)
            anyMap.setOnMarkerClickListener(onMarkerClickListener)
            anyMap.setOnMapClickListener(onMapClickListener)
            anyMap.setMapStyle(MapStyle(context))
            anyMap.setOnMapLongClickListener { latLng: LatLng ->
                mapClickPresenter.onMapClick(
                    latLng
                )
            }
            // Traffic follows the stored preference, falling back to its default state when the
            // key was never written.
            val layersTraffic = Settings.DefaultBooleanPreference.LAYERS_TRAFFIC
            anyMap.setTrafficEnabled(
                sharedPreferenceWrapper.getBoolean(
                    layersTraffic.key,
                    layersTraffic.defaultState
                )
            )
            // A stored value of 0 picks NORMAL and any other value picks SATELLITE, so 1 and 2
            // both show satellite.
            val mapType = Settings.IntegerPreference.MAP_TYPE
            if (sharedPreferenceWrapper.getInt(
                    mapType.key,
                    mapType.defaultState
                ) == 0
            ) updateMapType(
                anyMap,
                AnyMap.Type.NORMAL
            ) else updateMapType(
                anyMap,
                AnyMap.Type.SATELLITE
            )
            // If onResume already ran before the map was ready, the resume is forwarded to the
            // inner map view again here.
            if (isActivityResumed) {
                viewBinding.mapView.onResume()
            }
        }
    }

    /**
     * Reads bounds, target and zoom from the live map and pushes them only while resumed; does
     * nothing before the map is ready.
     */
    private fun notifyViewportListeners() {
        val map = mapModel.getMap() ?: return
        if (isActivityResumed) {
            notifyViewportListeners(
                map.getProjection().getVisibleRegion().getLatLngBounds(),
                map.getCameraPosition().target,
                map.getCameraPosition().zoom
            )
        }
    }

    private fun subscribeToPeldeDexMapCentering(): Disposable {
        // Nothing is combined until whenMapIsAvailable completes. After that, combineLatest emits
        // once both the flag subject and the bounds stream have emitted, then on every later value
        // of either, and the filter passes only pairs whose flag is true. Example:
        // animateToRental(true) followed by bounds B gives moveTo(B); a later bounds B2 while the
        // last flag is still true moves again to B2, while animateToRental(false) stops further
        // moves until true arrives again.
        val animateToRental = mapModel.whenMapIsAvailable()
            .andThen(
                Observable.combineLatest<Boolean, LatLngBounds, Pair<Boolean, LatLngBounds>>(
                    animateToRentalSubject,
                    rentalMapBoundsInteractor.bounds(),
                    BiFunction { a: Boolean, b: LatLngBounds -> Pair(a, b) })
                    .filter { it.first }
                    .map { it.second }
            )
        return animateToRental.subscribeObservableStrictly { bounds: LatLngBounds ->
            cameraView.moveTo(
                bounds
            )
        }
    }

    private fun enableMyLocationOnPermissionGranted(): Disposable {
        // singleMap supplies the map once; each permission result is then paired with it and
        // handled on mainThread, where the map calls are made.
        val enableMyLocationOnPermissionGranted = mapModel.singleMap()
            .flatMapObservable { map: AnyMap ->
                locationPermissionGrantedInteractor.observePermission()
                    .map { permissionResult -> Pair(map, permissionResult) }
            }
            .observeOn(mainThread)
        return enableMyLocationOnPermissionGranted.subscribeObservableStrictly { (map, permissionResult) ->
            if (permissionResult == LocationPermissionGrantedInteractor.Result.Granted.Precise) {
                map.setMyLocationEnabled(true)
            } else if (permissionResult == LocationPermissionGrantedInteractor.Result.Granted.Approximate) {
                map.setMyLocationEnabled(false)
                map.setMyLocationEnabled(true)
            } else if (permissionResult == LocationPermissionGrantedInteractor.Result.Denied) {
                map.setMyLocationEnabled(false)
            }
        }
    }

    // Subscribes only while no layer subscriptions exist; onPause disposes and resets them.
    private fun subscribeToLayerData() {
        // Example: a resume before the map is ready subscribes here, and the later map callback
        // finds the set already present and skips it.
        if (layerDataDisposables === null) {
            layerDataDisposables?.clear()
            layerDataDisposables = CompositeDisposable(
                subscribeToSpecialZones(),
                subscribeToZones()
            )
        }
    }

    /**
     * An error from specialZones becomes one empty list, which clears the drawn special zones, and
     * the stream then completes instead of failing.
     */
    private fun subscribeToSpecialZones() =
        mapDataModel.specialZones()
            .toObservable()
            .map { specialZone -> specialZone.zones }
            .onErrorReturn { emptyList() }
            .observeOn(mainThread)
            .subscribeObservableStrictly(true) { zones -> polygonLayers.setSpecialZones(zones) }

    /**
     * Called from each onStart; onStop clears these, so every start subscribes afresh.
     */
    private fun subscribeToStartStopData() {
        disposables.addAll(
            enableMyLocationOnPermissionGranted(),
            subscribeToPeldeDexMapCentering()
        )
    }

    /**
     * Each zones emission is handed to polygonLayers on mainThread.
     */
    private fun subscribeToZones(): Disposable {
        return mapDataModel.zones()
            .observeOn(mainThread)
            .subscribeObservableStrictly(true) { zones -> polygonLayers.setZones(zones) }
    }

    // Applies the map type right away once the activity is started, otherwise waits for onStart.
    private fun updateMapType(anyMap: AnyMap, type: AnyMap.Type) {
        val lifecycle = activity.getLifecycle()
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            anyMap.setMapType(type)
        } else {
            // A newer request replaces an older pending one, so after NORMAL and then SATELLITE
            // while stopped, only SATELLITE is applied at the next onStart.
            pendingMapUpdateObserver?.let { lifecycle.removeObserver(it) }
            pendingMapUpdateObserver = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // The observer clears itself and unregisters before calling back, so the
                    // recursive call, now at STARTED, sets the type directly and does not queue
                    // again.
                    pendingMapUpdateObserver = null
                    lifecycle.removeObserver(this)
                    updateMapType(anyMap, type)
                }
            }
            lifecycle.addObserver(pendingMapUpdateObserver!!)
        }
    }

    /**
     * Feeds the centering stream built in subscribeToPeldeDexMapCentering; true asks for a move to
     * the rental bounds.
     */
    override fun animateToRental(animate: Boolean) {
        animateToRentalSubject.onNext(animate)
    }

    /**
     * Passes the back press to focusChangeInteractor and always reports it as consumed.
     */
    fun consumeBackPressed(): Boolean {
        focusChangeInteractor.onBackPressed()
        return true
    }

    /**
     * Without a map the route is dropped. Otherwise the previous line is removed first, so only
     * one route is on the map, and the converted path is drawn dotted with 15f gaps in the route
     * colour and width.
     */
    override fun loadRoute(route: List<com.prironia.geocoder.LatLng>) {
        (mapModel.getMap() ?: return).run {
            removeRoute()
            routePolyline = addPolyline(
                PolylineOptions(
                    ContextCompat.getColor(context, R.color.route_line),
                    resources.getDimension(R.dimen.route_line_width),
                    listOf(PatternItem.Dot, PatternItem.Gap(15f))
                ).addAll(GeocoderConverter.convertPath(route))
            )
        }
    }

    /**
     * Polygon layers see every camera change, and the viewport model is updated whether or not the
     * screen is resumed, unlike in the no-argument notifyViewportListeners.
     */
    override fun onCameraChange(cameraPosition: CameraPosition) {
        val map = mapModel.getMap() ?: return
        polygonLayers.onCameraChange(cameraPosition)
        notifyViewportListeners(
            map.getProjection().visibleRegion.latLngBounds,
            cameraPosition.target,
            cameraPosition.zoom
        )
    }

    /**
     * Passes the bundle to the inner map view and restores currentDriverState only when a saved
     * bundle exists, so a fresh start leaves it null.
     */
    fun onCreate(bundle: Bundle?) {
        viewBinding.mapView.onCreate(bundle)
        if (bundle != null) {
            currentDriverState = bundle.getParcelable(INSTANCE_STATE_CURRENT_DRIVER_STATE)
        }

        setDebugLabel()
    }

    fun onDestroy() {
        viewBinding.mapView.onDestroy()
    }

    /**
     * Stops preference callbacks once the view leaves the window; the listener was registered in
     * init.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sharedPreferenceWrapper.unregisterOnChangeListener(this)
    }

    /**
     * Every layout pass refreshes the navigation bar height used for the rental bounds.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        rentalMapBoundsInteractor.setNavigationBarHeight(
            ScreenMetrics.navigationBarHeight(
                activity
            )
        )
    }

    fun onLowMemory() {
        viewBinding.mapView.onLowMemory()
    }

    fun onPause() {
        // The resumed flag is cleared first, so no viewport updates are pushed while pausing.
        isActivityResumed = false
        val anyMap = mapModel.getMap()
        if (anyMap != null) {
            // The last camera target and zoom are stored under the INITIAL_* keys before the map
            // view pauses.
            saveMapSettings(
                anyMap.getCameraPosition().target,
                anyMap.getCameraPosition().zoom
            )
        }
        // Disposing and then nulling lets the next onResume subscribe the zone layers again.
        layerDataDisposables?.dispose()
        layerDataDisposables = null
        // The search-result marker does not survive a pause.
        searchResultMarkerModel.clearSearchResult()
        viewBinding.mapView.onPause()
    }

    fun onResume() {
        Logger.log(LogScope.SCREEN, "map")
        // The flag is set before the layers are subscribed; polygon layers are then re-attached to
        // whatever map mapModel currently holds.
        isActivityResumed = true
        subscribeToLayerData()
        viewBinding.mapView.onResume()
        polygonLayers.attach(mapModel.getMap())
    }

    fun onSaveInstanceState(outState: Bundle) {
        // The inner map view writes into its own bundle, nested under INSTANCE_STATE_MAP, so its
        // keys stay apart from the keys in outState.
        val mapStateBundle = Bundle()
        viewBinding.mapView.onSaveInstanceState(mapStateBundle)
        outState.putBundle(INSTANCE_STATE_MAP, mapStateBundle)
        outState.putParcelable(
            INSTANCE_STATE_CURRENT_DRIVER_STATE, currentDriverState
        )
    }

    fun onSearchResult(searchResult: SearchResult, isConfirmed: Boolean) {
        // The two steps are independent: a result may show a marker without being confirmed, or be
        // confirmed without a marker.
        if (searchResult.getShowMarker()) {
            searchResultMarkerModel.showSearchResult(searchResult)
        }
        if (isConfirmed) {
            viewBinding.overlay.onSearchAddressReceived(searchResult)
        }
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        // A null key names no single preference, so nothing is updated.
        if (key === null) {
            return
        }

        // The key is looked up in both preference enums; either lookup may be null, and each match
        // is handled in its own block below.
        val preference = DefaultBooleanPreference.fromKey(key)
        val mapType = IntegerPreference.fromKey(key)

        preference?.let {
            when (preference) {
                DefaultBooleanPreference.LAYERS_HOMEAREA,
                DefaultBooleanPreference.LAYERS_SPECIAL_HOMEAREA -> polygonLayers.refresh()

                DefaultBooleanPreference.LAYERS_TRAFFIC -> {
                    // return@let leaves only the boolean block, so the map type block below still
                    // runs when the map is missing.
                    val map = mapModel.getMap() ?: return@let
                    map.setTrafficEnabled(
                        sharedPreferenceWrapper.getBoolean(preference.key, preference.defaultState)
                    )
                }

                else -> {}
            }
        }

        mapType?.let {
            when (mapType) {
                IntegerPreference.MAP_TYPE -> {
                    // Uses the same rule as initializeMap, where 0 means NORMAL; this plain return
                    // ends the whole method, as nothing follows it.
                    val map = mapModel.getMap() ?: return
                    updateMapType(
                        map, if (sharedPreferenceWrapper.getInt(mapType.key, mapType.defaultState) == 0) {
                            AnyMap.Type.NORMAL
                        } else {
                            AnyMap.Type.SATELLITE
                        }
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Order: the inner map view starts first, then presenters attach to this view, the started
     * flag turns true, the start-to-stop streams subscribe and the overlay starts.
     */
    fun onStart() {
        viewBinding.mapView.onStart()

        for (presenter in presenters) {
            presenter.attach(this)
        }

        startedSubject.onNext(true)
        subscribeToStartStopData()
        viewBinding.overlay.onStart()
    }

    /**
     * Mirrors onStart and also dismisses the map settings dialog, so it does not stay open while
     * stopped.
     */
    fun onStop() {
        viewBinding.mapView.onStop()

        for (presenter in presenters) {
            presenter.onStop()
        }

        startedSubject.onNext(false)
        disposables.clear()
        viewBinding.overlay.onStop()
        mapSettingsDialog.dismiss()
    }

    override fun promptWithNavigationDialog(
        latLng: LatLng,
        searchResult: SearchResult?,
        shouldAskForNavigation: Boolean
    ) {
        // Focus moves to PeldeDexOpened in both branches. When asked to, the overlay shows a
        // confirmation; otherwise navigation opens directly at the coordinates, using the result's
        // title when there is a result.
        focusChangeInteractor.focusOn(PeldeDexOpened)
        if (shouldAskForNavigation) {
            viewBinding.overlay.showNavigationConfirmationDialog(latLng, searchResult)
        } else {
            ShareUtils.openNavigation(
                context,
                latLng.latitude,
                latLng.longitude,
                searchResult?.getTitle() ?: ""
            )
        }
    }

    /**
     * Does nothing when no route has been drawn.
     */
    override fun removeRoute() {
        routePolyline?.remove()
    }

    override fun showNoVehicleDialog() {
        Dialogs.show(
            context,
            null,
            message = resources.getString(R.string.daltemex_vehicle_unavailable_dialog_text),
            positiveButtonCaption = resources.getString(R.string.system_ok)
        ).show()
    }

    /**
     * Example: a top inset of 24, a bottom inset of 48 and a 300 px panel give padding of left 0,
     * top 72, right 0 and bottom 300; the viewport is pushed afterwards so listeners see the
     * padded region.
     */
    override fun updateMapPadding(panelHeightPx: Int) {
        val anyMap = mapModel.getMap() ?: return
        anyMap.setPadding(
            0,
            WindowInsetsHelper.topInset(context) + ScreenMetrics.bottomInset(context),
            0,
            panelHeightPx
        )
        notifyViewportListeners()
    }

    /**
     * Position and zoom are stored as separate entries, with latitude and longitude as doubles and
     * zoom as a float.
     */
    private fun saveMapSettings(position: LatLng, zoomLevel: Float) {
        sharedPreferenceWrapper.putDouble(
            "INITIAL_LATITUDE",
            position.latitude
        )
        sharedPreferenceWrapper.putDouble(
            "INITIAL_LONGITUDE",
            position.longitude
        )
        sharedPreferenceWrapper.putFloat("INITIAL_ZOOM_LEVEL", zoomLevel)
    }

    private fun setDebugLabel() {
        // findViewById returns null when the layout has no debug label, and then nothing is set.
        val label = findViewById<TextView>(R.id.administration_debug_label)
        label?.let { it.text = currentEnvironment.get().environmentName() }
    }

    /**
     * Every viewport update ends here, in mapViewPortModel.update.
     */
    private fun notifyViewportListeners(bounds: LatLngBounds, center: LatLng, zoomLevel: Float) {
        mapViewPortModel.update(bounds, center, zoomLevel)
    }

    /**
     * Keys for the instance state bundle, written in onSaveInstanceState; the driver state key is
     * also read in onCreate.
     */
    companion object {
        private const val INSTANCE_STATE_MAP = "INSTANCE_STATE_MAP"
        private const val INSTANCE_STATE_CURRENT_DRIVER_STATE =
            "INSTANCE_STATE_CURRENT_DRIVER_STATE"
    }
}
