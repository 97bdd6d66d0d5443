/*
 * Turns map events into one stream of camera moves. The sources are marker clicks, focus changes
 * checked against the panel state, pending vehicle selections, user location changes, search
 * requests, radar selection and bounds pushed in from outside. Two relays carry the imperative
 * calls into the reactive graph: onBoundsChanged feeds boundsRelay and clear feeds clearRelay.
 * observeCameraUpdates(map) merges every source into a single Observable. Branches that read the
 * map's current zoom first move to mainScheduler and later hand back to computationScheduler. The
 * shared streams are built once per instance and shared through rekey, so repeated calls to
 * observeCameraUpdates reuse them.
 */
package map.camera.domain

import map2.CameraAction
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import android.content.Context
import app.marker.MarkerClickStream
import map.cluster.ClusterItem
import com.google.android.gms.maps.model.LatLngBounds
import com.jakewharton.rxrelay3.PublishRelay
import feature.map.camera.R
import app.focus.FocusChangeInteractor
import scopes.Injectable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import map.MapViewPortModel
import map.camera.domain.CameraUpdate.AnimateDurationUpdate
import map.camera.domain.CameraUpdate.AnimateUpdate.AnimateBoundsUpdate
import map.camera.domain.CameraUpdate.AnimateUpdate.AnimatePointUpdate
import map.camera.domain.CameraUpdate.MoveUpdate
import map.focus.ChargingStationSelected
import map.focus.FocusChange
import map.focus.GasStationSelected
import map.focus.DaltemexSelected
import map.focus.RadarSelected
import map.focus.RentalStationSelected
import map.focus.VehicleOnDaltemexSelected
import map.focus.VehicleSelected
import map.selection.MapPendingSelectionProvider
import map_panel_states.data.PanelExpansionState
import map_panel_states.data.PanelType
import app.map.MapController
import map.markers.MapItem
import maps.distinctByDistance
import model.ChargingStation
import model.GasStation
import model.Location
import model.Daltemex
import model.Vehicle
import panel.state.PanelState
import panel.state.PanelStateController
import provider.stations.data.RentalStation
import app.radar.presentation.RadarStateHolder
import radar.domain.state.model.RadarState
import app.radar.presentation.serverRadarsExcludingLocal
import rx.extensions.CurrentAndPrevious
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.shareReplay as rekey
import rx.extensions.pairWithPrevious as withPrevious
import rx.model.toOptional
import camera.CameraMoveRelay
import userLocation.UserLocationStreams

/**
 * Implements CameraAction so callers can reset the camera to the user through clear(). Besides
 * that, it exposes a bounds input and a stream of camera updates per map controller.
 */
@Injectable
class FutureCameraUpdateInteractor(
    context: Context,
    focusChangeInteractor: FocusChangeInteractor,
    pendingSelectionProvider: MapPendingSelectionProvider,
    radarProvider: RadarStateHolder,
    private val analytics: AnalyticsTracker,
    private val mapViewPortModel: MapViewPortModel,
    private val userLocationProvider: UserLocationStreams,
    private val panelsStateRepository: PanelStateController,
    private val markerClickedInteractor: MarkerClickStream,
    private val searchResultConsumableRepository: CameraMoveRelay,
    private val mainScheduler: Scheduler,
    private val computationScheduler: Scheduler,
) : CameraAction {
    /**
     * Zoom levels used as targets or clamp limits. The IN/OUT pair is the clamp range for point
     * moves, and the CLUSTERED pair is the range for clustered charging station taps.
     */
    companion object {
        private const val OPTIMAL_ZOOMED_IN = 15f
        private const val OPTIMAL_ZOOMED_OUT = 17f
        private const val OPTIMAL_LOCAL_ZOOMED_OUT = 11.5f
        private const val OPTIMAL_CLUSTERED_CLOSEST_ZOOMED_OUT = 14.5f
        private const val OPTIMAL_CLUSTERED_FARTHEST_ZOOMED_OUT = 17f

        /**
         * Keeps the user's current zoom but forces it into 15..17. For example, a zoom of 12
         * becomes 15, 18 becomes 17 and 16 stays 16. It must run where the map may be read, so its
         * callers first switch to mainScheduler.
         */
        private fun clampZoom(map: MapController): Float {
            return map.getCameraPosition().zoom.coerceIn(OPTIMAL_ZOOMED_IN, OPTIMAL_ZOOMED_OUT)
        }

        // When the focus switches to another kind of item, the state waits until the viewport has changed.
        private fun resolveFocusState(
            state: ScreenInclusion?,
            focusChange: CurrentAndPrevious<out FocusChange>,
            mapBoundsChanged: Completable
        ): Maybe<ScreenInclusion> {
            // A null state means the focus or panel combination needs no camera move, so nothing
            // is emitted.
            if (state == null) return Maybe.empty()
            val previousEmission = focusChange.previousEmission
            val currentEmission = focusChange.currentEmission
            // The check compares runtime classes, not values. Going from one VehicleSelected to
            // another VehicleSelected emits at once. Going from VehicleSelected to
            // GasStationSelected waits until awaitViewPortReady completes, which lets the map
            // settle for the new kind of item first. If the viewport never changes again, nothing
            // is emitted.
            return if (previousEmission == null || currentEmission.javaClass == previousEmission.javaClass) {
                Maybe.just(state)
            } else {
                mapBoundsChanged.andThen(Maybe.just(state))
            }
        }

        /**
         * Sends each selection type to its resolver. VehicleOnDaltemexSelected is treated as a
         * plain vehicle. Any other focus type, such as RadarSelected, gives null, so focusState
         * emits nothing for it.
         */
        fun resolveFocusChange(
            focusChange: FocusChange,
            vehicleStateResolver: (Vehicle) -> ScreenInclusion?,
            daltemexStateResolver: (Daltemex) -> ScreenInclusion?,
            gasStationStateResolver: (GasStation) -> ScreenInclusion?,
            chargingStationStateResolver: (ChargingStation) -> ScreenInclusion?,
            rentalStationStateResolver: (RentalStation) -> ScreenInclusion?
        ): ScreenInclusion? =
            when (focusChange) {
                is VehicleSelected -> vehicleStateResolver(focusChange.vehicle)

                is VehicleOnDaltemexSelected -> vehicleStateResolver(focusChange.vehicle)

                is DaltemexSelected -> daltemexStateResolver(focusChange.daltemex)

                is GasStationSelected -> gasStationStateResolver(focusChange.gasStation)

                is ChargingStationSelected -> chargingStationStateResolver(focusChange.chargingStation)

                is RentalStationSelected -> rentalStationStateResolver(focusChange.rentalStation)

                else -> null
            }

        /**
         * Each resolver factory captures one panel state and returns a lambda. The lambda yields
         * an inclusion only when the active panel matches the item's type and is collapsed. An
         * expanded panel, another panel type or a non-active state gives null.
         */
        fun chargingStationStateResolver(panelState: PanelState): (ChargingStation) -> ScreenInclusion? =
            {
                if (panelState is PanelState.ActivePanelState &&
                    panelState.type == PanelType.CHARGING_STATION &&
                    panelState.expansionState == PanelExpansionState.COLLAPSED
                ) {
                    ScreenInclusion.IncludeChargingStationInScreen(it)
                } else {
                    null
                }
            }

        fun gasStationStateResolver(panelState: PanelState): (GasStation) -> ScreenInclusion? = {
            if (panelState is PanelState.ActivePanelState &&
                panelState.type == PanelType.GAS_STATION &&
                panelState.expansionState == PanelExpansionState.COLLAPSED
            ) {
                ScreenInclusion.IncludeGasStationInScreen(it)
            } else {
                null
            }
        }

        fun daltemexStateResolver(panelState: PanelState): (Daltemex) -> ScreenInclusion? = {
            if (panelState is PanelState.ActivePanelState &&
                panelState.type == PanelType.DALTEMEX &&
                panelState.expansionState == PanelExpansionState.COLLAPSED
            ) {
                ScreenInclusion.IncludeDaltemexInScreen(it)
            } else {
                null
            }
        }

        fun rentalStationStateResolver(panelState: PanelState): (RentalStation) -> ScreenInclusion? = { rentalStation ->
            if (panelState is PanelState.ActivePanelState &&
                panelState.type == PanelType.RENTAL_STATION &&
                panelState.expansionState == PanelExpansionState.COLLAPSED
            ) {
                ScreenInclusion.IncludeRentalStationInScreen(rentalStation)
            } else {
                null
            }
        }

        /**
         * Uses the same rule as the other resolvers. Membership in a one-element list works the
         * same as an equality check on VEHICLE.
         */
        fun vehicleStateResolver(panelState: PanelState): (Vehicle) -> ScreenInclusion? = {
            if (panelState is PanelState.ActivePanelState &&
                panelState.type in listOf(PanelType.VEHICLE) &&
                panelState.expansionState == PanelExpansionState.COLLAPSED
            ) {
                ScreenInclusion.IncludeVehicleInScreen(it)
            } else {
                null
            }
        }
    }

    /**
     * Read once at construction, in pixels. It is used as the padding for every bounds animation.
     */
    private val boundsPaddingPx =
        context.resources.getDimensionPixelSize(R.dimen.map_bounds_padding)

    /**
     * Carries bounds pushed by onBoundsChanged. A PublishRelay does not replay, so bounds pushed
     * before observeCameraUpdates is subscribed are lost.
     */
    private val boundsRelay: PublishRelay<LatLngBounds> = PublishRelay.create()
    /**
     * Each value triggers a re-centre on the user's first known location in userLocationTargets.
     * The payload is ignored.
     */
    private val clearRelay: PublishRelay<Any> = PublishRelay.create()

    /**
     * Emits the selected radar's bounds. switchMap drops the radar watch whenever focus moves off
     * a radar. While a radar is focused, it looks the radar up among the server radars excluding
     * local ones, and stays silent until that radar is present. For each radar found, it watches
     * the RADAR panel. Expanded means every viewport change re-emits the radar bounds. Collapsed
     * means only the first viewport bounds do. distinctUntilChanged compares viewport bounds
     * before they are replaced by the radar's own bounds.
     */
    private val radarBounds = focusChangeInteractor.getFocusChanges()
        .switchMap {
            if (it is RadarSelected) {
                radarProvider.state
                    .map(RadarState::serverRadarsExcludingLocal)
                    .map { radarList ->
                        radarList.find { radar -> radar == it.radar }.toOptional()
                    }
            } else {
                Observable.empty()
            }
        }
        .filterPresent()
        .switchMap { radar ->
            panelsStateRepository.states
                .ofType(PanelState.ActivePanelState::class.java)
                .filter { it.type == PanelType.RADAR }
                .map { it.expansionState }
                .switchMap { expansionState ->
                    when (expansionState) {
                        // Expanded keeps following the viewport, so each later bounds change
                        // causes another emission.
                        PanelExpansionState.EXPANDED -> mapViewPortModel.getBounds()
                        // Collapsed reacts only once per panel emission.
                        PanelExpansionState.COLLAPSED -> mapViewPortModel.getBounds().take(1)
                        else -> Observable.empty()
                    }
                }
                .distinctUntilChanged()
                .map { radar.toLatLngBounds() }
        }
        .rekey()

    /**
     * Pairs each focus change (with the focus before it) with the latest panel state. Either side
     * changing re-runs the resolution. switchMapMaybe cancels any wait for a viewport change that
     * is still pending when a newer pair arrives. defer delays building the chain until the first
     * subscriber.
     */
    private val focusState: Observable<ScreenInclusion> = Observable.defer {
        Observable.combineLatest(
            focusChangeInteractor.getFocusChanges().withPrevious(),
            panelsStateRepository.states,
            BiFunction { focusChange: CurrentAndPrevious<FocusChange>, panelState: PanelState ->
                Pair(focusChange, panelState)
            }
        )
            .observeOn(computationScheduler)
            .switchMapMaybe { (focusChange: CurrentAndPrevious<FocusChange>, panelState: PanelState) ->
                resolveFocusState(
                    resolveFocusChange(
                        focusChange.current(),
                        vehicleStateResolver(panelState),
                        daltemexStateResolver(panelState),
                        gasStationStateResolver(panelState),
                        chargingStationStateResolver(panelState),
                        rentalStationStateResolver(panelState)
                    ),
                    focusChange,
                    mapBoundsChanged = awaitViewPortReady()
                )
            }
    }.rekey()

    /**
     * Handles pending vehicles without a position by falling back to their location's centre.
     * Vehicles that lack both a position and a location centre are dropped.
     */
    private val pendingPosition = Observable.defer {
        pendingSelectionProvider.pendingVehicles
            .filter { it.inputVehicle.pos == null }
            .map { it.location?.center.toOptional() }
            .filterPresent()
    }

    /**
     * Moves to a pending vehicle's position at OPTIMAL_ZOOMED_IN.
     */
    private val pendingVehicleTarget = Observable.defer {
        // Complements pendingPosition. Here only vehicles that have a position pass. They become a
        // MoveUpdate, which jumps rather than animates.
        pendingSelectionProvider.pendingVehicles
            .map { vehicle -> vehicle.inputVehicle.pos?.let { pos -> CameraUpdate.MoveUpdate(pos, OPTIMAL_ZOOMED_IN) }.toOptional() }
            .filterPresent()
    }

    /**
     * Handles user location changes, switching to computationScheduler both before and after the
     * de-duplication steps. skip(1) drops the first surviving location, so only later movement
     * animates the camera. The initial centring comes through clear instead.
     */
    private val locationUpdates = userLocationProvider.latLng
        .observeOn(computationScheduler)
        .distinctUntilChanged()
        .distinctByDistance(250)
        .observeOn(computationScheduler)
        .skip(1)

    /**
     * Both sources become an animated move to the point at zoom 15. The camera's current zoom is
     * not used here.
     */
    private val focusTarget: Observable<AnimatePointUpdate> = Observable.merge(
        pendingPosition,
        locationUpdates
    )
        .map { point ->
            AnimatePointUpdate(point, OPTIMAL_ZOOMED_IN)
        }
        .rekey()


    /**
     * Bounds from outside and from the radar selection share one path. Both animate with the same
     * pixel padding.
     */
    private val boundsTarget: Observable<AnimateBoundsUpdate> = Observable.merge(
        boundsRelay,
        radarBounds
    ).map { bounds -> AnimateBoundsUpdate(bounds, boundsPaddingPx) }
        .rekey()


    override fun clear() = clearRelay.accept(Unit)

    fun onBoundsChanged(bounds: LatLngBounds) = boundsRelay.accept(bounds)

    /**
     * Merges six groups, with no order or priority between them; whichever source emits first
     * wins. The zoom-reading branches are built per call because they capture this MapController.
     * focusTarget, boundsTarget and the rekeyed streams behind them are shared across calls.
     */
    fun observeCameraUpdates(map: MapController): Observable<CameraUpdate> {
        val userLocationAndFocus = Observable.merge(
            userLocationTargets(map),
            focusTarget,
            chargingStateTargets(map)
        )
        val locationCameraTargets = locationTargets(map)
        val clusterCenterCameraTargets = clusterCenterTargets()
        val clusteredCameraTargets = clusteredMarkerTargets(map)
        val boundsCameraTargets = boundsTarget
        val searchCameraTargets = Observable.merge(
            pendingVehicleTarget,
            searchResultTargets(map)
        )

        return Observable.merge(
            listOf(
                userLocationAndFocus,
                locationCameraTargets,
                clusterCenterCameraTargets,
                clusteredCameraTargets,
                boundsCameraTargets,
                searchCameraTargets
            )
        )
    }

    /**
     * A tap on a charging station cluster keeps the current zoom, clamped to 14.5..17. For
     * example, zoom 10 gives 14.5 and zoom 16 stays 16. The animation lasts 1300.
     */
    private fun clusteredMarkerTargets(map: MapController) =
        markerClickedInteractor.markerStream
            .ofType(ClusterItem.ClusteredChargingStations::class.java)
            .observeOn(mainScheduler)
            .map { clusteredMarker ->
                AnimateDurationUpdate(
                    clusteredMarker.position,
                    zoom = map.getCameraPosition().zoom.coerceIn(
                        OPTIMAL_CLUSTERED_CLOSEST_ZOOMED_OUT,
                        OPTIMAL_CLUSTERED_FARTHEST_ZOOMED_OUT
                    ),
                    duration = 1300
                )
            }

    /**
     * A tap on a location marker keeps the zoom within 15..17 and logs a ZoomOut event for every
     * emitted update. Afterwards it goes back to computationScheduler.
     */
    private fun locationTargets(map: MapController) =
        markerClickedInteractor.markerStream
            .ofType(Location::class.java)
            .observeOn(mainScheduler)
            .map {
                AnimateDurationUpdate(
                    it.center,
                    zoom = map.getCameraPosition().zoom.coerceIn(
                        OPTIMAL_ZOOMED_IN,
                        OPTIMAL_ZOOMED_OUT
                    ),
                    duration = 1300
                )
            }
            .doOnNext { analytics.trackEvents(AnalyticsEvent.ZoomOut) }
            .observeOn(computationScheduler)

    /**
     * A tap on a generic cluster always goes to zoom 11.5, whatever the current zoom. It reads no
     * map state.
     */
    private fun clusterCenterTargets() =
        markerClickedInteractor.markerStream
            .ofType(MapItem.Clustered::class.java)
            .observeOn(mainScheduler)
            .map {
                AnimateDurationUpdate(
                    it.coordinates,
                    zoom = OPTIMAL_LOCAL_ZOOMED_OUT,
                    duration = 1300
                )
            }

    /**
     * Pans to whatever focusState says should be on screen and keeps the exact current zoom, with
     * no clamping. switchMap over a single just acts as a one-to-one map. The camera position is
     * read on mainScheduler.
     */
    private fun chargingStateTargets(map: MapController) =
        focusState
            .map { it.coordinates }
            .observeOn(mainScheduler)
            .switchMap { markerLatLng ->
                Observable.just<AnimatePointUpdate>(
                    AnimatePointUpdate(
                        markerLatLng,
                        zoom = map.getCameraPosition().zoom
                    )
                )
            }.observeOn(computationScheduler)


    /**
     * Each clear fetches the user's first location once. switchMapSingle drops a lookup that is
     * still pending when clear is called again. The resulting point keeps the clamped zoom.
     */
    private fun userLocationTargets(map: MapController) =
        clearRelay.switchMapSingle { userLocationProvider.firstLatLng }
            .observeOn(mainScheduler)
            .map { AnimatePointUpdate(it, zoom = clampZoom(map)) }
            .observeOn(computationScheduler)

    /**
     * Either keeps the user's zoom (clamped to 15..17) or uses 15, and either animates or jumps.
     * For example, keepZoom=true, animated=false at zoom 13 gives a MoveUpdate at 15.
     * keepZoom=false, animated=true gives an AnimatePointUpdate at 15.
     */
    private fun searchResultTargets(map: MapController): Observable<CameraUpdate> {
        return searchResultConsumableRepository.observeRequests()
            .observeOn(mainScheduler)
            .map { request ->
                val targetZoom = if (request.keepZoom) {
                    clampZoom(map)
                } else {
                    OPTIMAL_ZOOMED_IN
                }

                if (request.animated) {
                    AnimatePointUpdate(request.latLng, targetZoom)
                } else {
                    MoveUpdate(request.latLng, targetZoom)
                }
            }
    }

    // Completes on the first viewport bounds emitted after the current one.
    private fun awaitViewPortReady() = mapViewPortModel.getBounds()
        .observeOn(computationScheduler)
        .skip(1)
        .firstElement()
        .ignoreElement()


}
