/*
 * Builds the stream of camera moves for a map by merging several sources. Two relays are fed by
 * explicit bounds and recenter calls, radar focus is tied to the radar panel's state, and marker
 * focus is combined with panel state. Pending vehicle selections, throttled user location, search
 * results and city marker clicks are merged in as well. Branches that read the map's camera or
 * projection switch to mainScheduler for that read and back to computationScheduler afterwards.
 * The marker, bounds and zoom pipelines are shared with replay, so every cameraUpdates subscriber
 * reuses one upstream and first receives the latest value.
 */
package com.prironia.map.camera.domain

import android.content.Context
import android.graphics.Point
import sysalio.velbetia.sdk.camera.CameraState
import sysalio.velbetia.sdk.camera.CameraUpdate
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.location.UserLocationProvider
import sysalio.velbetia.sdk.marker.MarkerClickedInteractor
import sysalio.velbetia.sdk.panel.PanelState
import sysalio.velbetia.sdk.panel.PanelsStateRepository
import sysalio.velbetia.sdk.radar.RadarProvider
import sysalio.velbetia.sdk.radar.toList
import sysalio.velbetia.sdk.rx.FocusHistory
import sysalio.velbetia.sdk.rx.filterPresent
import sysalio.velbetia.sdk.rx.shareReplay
import sysalio.velbetia.sdk.rx.withPrevious
import sysalio.velbetia.sdk.search.SearchResultConsumableRepository
import sysalio.velbetia.sdk.throttle.throttleLatest
import sysalio.velbetia.sdk.viewport.MapViewPortModel
import com.prironia.analytics.Analytics
import com.prironia.map.focus.FocusChange
import com.prironia.map.focus.GasStationSelected
import com.prironia.map.focus.DaltemexSelected
import com.prironia.map.focus.RadarSelected
import com.prironia.map.focus.RentalStationSelected
import com.prironia.map.focus.VehicleOnDaltemexSelected
import com.prironia.map.focus.VehicleSelected
import com.prironia.map.panel.PanelExpansionState
import com.prironia.map.panel.PanelType
import com.prironia.map.selection.MapPendingSelectionProvider
import com.prironia.maps.AnyMap
import com.prironia.maps.model.LatLng
import com.prironia.maps.model.LatLngBounds
import com.prironia.model.GasStation
import com.prironia.model.Location
import com.prironia.model.Daltemex
import com.prironia.model.Vehicle
import com.prironia.provider.stations.data.RentalStation
import com.prironia.radar.Radar
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import kotlin.math.roundToInt

/**
 * Besides the two relays, each member is an Rx pipeline assembled at construction or a pure
 * helper; nothing runs until cameraUpdates is subscribed.
 */
internal class FutureCameraUpdateInteractor(
    context: Context,
    focusChangeInteractor: FocusChangeInteractor,
    pendingSelectionProvider: MapPendingSelectionProvider,
    radarProvider: RadarProvider,
    private val analytics: Analytics,
    private val mapViewPortModel: MapViewPortModel,
    private val userLocationProvider: UserLocationProvider,
    private val panelsStateRepository: PanelsStateRepository,
    private val markerClickedInteractor: MarkerClickedInteractor,
    private val searchResultConsumableRepository: SearchResultConsumableRepository,
    private val mainScheduler: Scheduler,
    private val computationScheduler: Scheduler
) {

    /**
     * Pixel paddings are read once from dimension resources. defaultPadding pads bounds
     * animations, while the other two are the margins a focused marker must keep from the visible
     * edges.
     */
    private val defaultPadding = context.resources.getDimensionPixelSize(2131165794)
    private val horizontalPadding = context.resources.getDimensionPixelSize(2131165813)
    private val verticalPadding = context.resources.getDimensionPixelSize(2131165819)

    /**
     * These relays turn the calls to animateToBounds and recenter into streams. A PublishRelay
     * does not buffer, so a value accepted while nothing subscribes to cameraUpdates is lost.
     */
    private val latLngBoundsRelay: PublishRelay<LatLngBounds> = PublishRelay.create()
    private val recenterToUser: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Only a RadarSelected focus produces anything: it finds that radar in the current list, and
     * switchMap cancels the lookup for an older focus. Radars not found are dropped, and each
     * found radar is turned into bounds updates driven by the radar panel.
     */
    private val radarBounds = focusChangeInteractor.focusChanges()
        .switchMap { focusChange -> radarSelectionUpdates(radarProvider, focusChange) }
        .filterPresent()
        .switchMap { radar -> radarBoundsUpdates(radar) }
        .shareReplay()

    /**
     * defer postpones building the focus and panel pipeline until the first subscription;
     * shareReplay then lets every map share it and replays the last camera state.
     */
    private val markerSelectionStates = Observable.defer { focusChangeUpdates(focusChangeInteractor) }
        .shareReplay()

    /**
     * Selections whose vehicle has no position yield their location center and end up as
     * detail-zoom moves.
     */
    private val pendingMapMovement = Observable.defer { pendingMapMovements(pendingSelectionProvider) }
    /**
     * Selections whose vehicle has a position become instant moves to that position at zoom 15.
     */
    private val pendingVehicle = Observable.defer { pendingVehicleUpdates(pendingSelectionProvider) }

    /**
     * Repeated locations are dropped and the rate is limited by throttleLatest(250), and skip(1)
     * discards the first location that passes, so only later movements move the camera.
     */
    private val throttledUserLocation = userLocationProvider.userLocation()
        .observeOn(computationScheduler)
        .distinctUntilChanged()
        .throttleLatest(250)
        .observeOn(computationScheduler)
        .skip(1)

    /**
     * Both pending location centers and user location changes become animated moves at
     * DETAIL_ZOOM_LEVEL, regardless of the current zoom.
     */
    private val pendingMapMovementZoom = Observable.merge(pendingMapMovement, throttledUserLocation)
        .map { latLng -> latLng.toDetailZoomUpdate() }
        .shareReplay()

    /**
     * Bounds from animateToBounds and from radar focus take the same path and are padded by
     * defaultPadding.
     */
    private val boundsAnimations: Observable<CameraUpdate.Animate.Bounds> =
        Observable.merge(latLngBoundsRelay, radarBounds)
            .map { it.toCameraUpdate() }
            .shareReplay()

    fun animateToBounds(latLngBounds: LatLngBounds) {
        latLngBoundsRelay.accept(latLngBounds)
    }

    fun recenter() {
        recenterToUser.accept(Unit)
    }

    /**
     * Each call builds new branches that read the given map, while pendingMapMovementZoom,
     * boundsAnimations and the marker states are shared between calls; the nested merges only
     * group sources, and emissions interleave by time.
     */
    fun cameraUpdates(map: AnyMap): Observable<CameraUpdate> = Observable.merge(
        Observable.merge(
            recenterToUserUpdates(map),
            pendingMapMovementZoom,
            markerCameraUpdates(map)
        ),
        markerClickUpdates(map),
        boundsAnimations,
        Observable.merge(pendingVehicle, searchResults(map))
    )

    /**
     * switchMap drops the camera computation for an older marker state once a newer one arrives,
     * and the map is read only on mainScheduler.
     */
    private fun markerCameraUpdates(map: AnyMap): Observable<CameraUpdate.Animate.LatLngZoom> =
        markerSelectionStates.map { it.latLng }
            .observeOn(mainScheduler)
            .switchMap { latLng -> markerCenterUpdate(map, latLng) }
            .observeOn(computationScheduler)

    /**
     * Nothing is emitted when the computed center equals the current target, so no redundant
     * animation is sent; otherwise the camera animates there and keeps its current zoom.
     */
    private fun markerCenterUpdate(map: AnyMap, latLng: LatLng): Observable<CameraUpdate.Animate.LatLngZoom> {
        val targetLatLng = map.cameraPosition.target
        val latLngFromMarker = latLng.keepMarkerVisible(map, horizontalPadding, verticalPadding)
        return when (targetLatLng) {
            latLngFromMarker -> Observable.empty()
            else -> Observable.just(CameraUpdate.Animate.LatLngZoom(latLngFromMarker, map.cameraPosition.zoom))
        }
    }

    /**
     * Each recenter request fetches the current location, and a newer request cancels a fetch
     * still pending.
     */
    private fun recenterToUserUpdates(map: AnyMap) = recenterToUser
        .switchMapSingle { userLocationProvider.currentLocation() }
        .observeOn(mainScheduler)
        .map { latLng -> recenterUpdate(map, latLng) }
        .observeOn(computationScheduler)

    /**
     * The current zoom is clamped into 15..17, so 12 becomes 15, 18 becomes 17 and 16 is kept.
     */
    private fun recenterUpdate(map: AnyMap, latLng: LatLng) = CameraUpdate.Animate.LatLngZoom(
        latLng = latLng,
        zoom = map.cameraPosition.zoom.coerceIn(DEFAULT_MAP_ZOOM, MAX_MAP_ZOOM)
    )

    /**
     * The radar is matched by equality with the focused one; if it is missing, the empty Optional
     * is later removed by filterPresent.
     */
    private fun radarSelectionUpdates(
        radarProvider: RadarProvider,
        focusChange: FocusChange
    ): Observable<Optional<Radar>> =
        when (focusChange) {
            is RadarSelected -> radarProvider.radars()
                .map { it.toList() }
                .map { radars -> radars.find { it == focusChange.radar }.toOptional() }
            else -> Observable.empty()
        }

    /**
     * Only Expanded states of the radar panel count. EXPANDED follows every viewport change and
     * COLLAPSED takes just the next one, while any other expansion emits nothing. Each distinct
     * viewport value then re-emits the same radar bounds.
     */
    private fun radarBoundsUpdates(radar: Radar) =
        panelsStateRepository.panelStates()
            .ofType(PanelState.Expanded::class.java)
            .filter { panel -> panel.panelType == PanelType.RADAR }
            .map { panel -> panel.expansion }
            .switchMap { panelExpansion ->
                when (panelExpansion) {
                    PanelExpansionState.EXPANDED -> mapViewPortModel.viewPortChanges()
                    PanelExpansionState.COLLAPSED -> mapViewPortModel.viewPortChanges().take(1)
                    else -> Observable.empty<LatLngBounds>()
                }

            }.distinctUntilChanged().map { radar.latLngBounds }

    // Completes on the next viewport change after the current one.
    private fun mapBoundsSettled(): Completable =
        mapViewPortModel.viewPortChanges()
            .observeOn(computationScheduler)
            .skip(1)
            .firstOrError()
            .ignoreElement()

    /**
     * Each focus change, paired with its predecessor, is combined with the latest panel state, so
     * a change on either side resolves again. switchMapMaybe abandons a still-waiting resolution
     * when a newer pair arrives.
     */
    private fun focusChangeUpdates(focusChangeInteractor: FocusChangeInteractor): Observable<CameraState> {
        return Observable.combineLatest(
            focusChangeInteractor.focusChanges().withPrevious(),
            panelsStateRepository.panelStates()
        ) { focus, panel -> focus to panel }
            .observeOn(computationScheduler)
            .switchMapMaybe { (focus, panel) ->
                val vehicleResolver = vehicleStateResolver(panel)
                // Each resolver yields a state only when its own panel type is Expanded with
                // COLLAPSED expansion; otherwise it yields null and nothing is emitted.
                val daltemexResolver = daltemexStateResolver(panel)
                val gasStationResolver = gasStationStateResolver(panel)
                val rentalStationResolver = rentalStationStateResolver(panel)

                val cameraState = resolveFocusState(
                    focus.current, vehicleResolver, daltemexResolver, gasStationResolver, rentalStationResolver
                )
                // When the kind of focus has changed, the state is held back until
                // mapBoundsSettled completes, so the camera moves only after the viewport has
                // changed once more.
                cameraState.resolveState(focus, mapBoundsSettled())
            }
    }

    private fun pendingMapMovements(pendingSelectionProvider: MapPendingSelectionProvider) =
        pendingSelectionProvider.pendingVehicleStream()
            .filter { pendingSelection -> pendingSelection.vehicle.pos == null }
            .map { pendingSelection -> pendingSelection.location?.center.toOptional() }
            .filterPresent()

    private fun pendingVehicleUpdates(pendingSelectionProvider: MapPendingSelectionProvider) =
        pendingSelectionProvider.pendingVehicleStream()
            .map { pendingSelection ->
                pendingSelection.vehicle.pos?.let { pos ->
                    CameraUpdate.LatLngZoom(latLng = pos, zoom = 15.0f)
                }.toOptional()
            }.filterPresent()

    private fun searchResults(map: AnyMap) = searchResultConsumableRepository.consume()
        .observeOn(mainScheduler)
        .map { searchResult ->
            val zoom = when {
                // With useMapZoom, the current zoom is clamped into 15..17; otherwise zoom 15 is
                // used, and animate decides between an animated and an instant move.
                searchResult.useMapZoom -> map.cameraPosition.zoom.coerceIn(DEFAULT_MAP_ZOOM, MAX_MAP_ZOOM)
                else -> 15f
            }

            when {
                searchResult.animate -> CameraUpdate.Animate.LatLngZoom(searchResult.position, zoom)
                else -> CameraUpdate.LatLngZoom(searchResult.position, zoom)
            }
        }

    /**
     * Only clicks on Location markers count; each one is logged to analytics after mapping and
     * yields a CenterZoom with duration 1_300 at the clamped current zoom.
     */
    private fun markerClickUpdates(
        map: AnyMap,
    ) = markerClickedInteractor.markerClicks()
        .ofType(Location::class.java)
        .observeOn(mainScheduler)
        .map { location -> location.toCityTrackingUpdate(map) }
        .doOnNext { analytics.trackAction("action_track_city_icon_click") }
        .observeOn(computationScheduler)

    private fun Location.toCityTrackingUpdate(map: AnyMap) =
        CameraUpdate.CenterZoom(
            latLng = center,
            zoom = map.cameraPosition.zoom.coerceIn(DEFAULT_MAP_ZOOM, MAX_MAP_ZOOM),
            duration = 1_300
        )

    private fun LatLngBounds.toCameraUpdate(): CameraUpdate.Animate.Bounds =
        CameraUpdate.Animate.Bounds(this, defaultPadding)

    private fun LatLng.toDetailZoomUpdate(): CameraUpdate.Animate.LatLngZoom =
        CameraUpdate.Animate.LatLngZoom(latLng = this, zoom = DETAIL_ZOOM_LEVEL)

    // Returns the map center that moves an on-screen marker inside the padded visible area.
    private fun LatLng.keepMarkerVisible(
        rect: AnyMap,
        horizontalPadding: Int,
        verticalMargin: Int
    ): LatLng {
        // A screen point with a negative x or y counts as not visible, and the marker position
        // itself is returned as the new center.
        val mapTarget = rect.cameraPosition.target
        val projection = rect.projection

        val screenPointOfLatLng = projection.toScreenLocation(this)
        val isVisible = screenPointOfLatLng.x >= 0 && screenPointOfLatLng.y >= 0

        if (!isVisible) return this

        // The visible corners give the edges in screen pixels: northeast supplies right and top,
        // southwest supplies left and bottom, so top is the smaller y.
        val bounds = projection.visibleRegion.latLngBounds
        val northeast = projection.toScreenLocation(bounds.northeast)
        val southwest = projection.toScreenLocation(bounds.southwest)
        val right = northeast.x
        val left = southwest.x

        val top = northeast.y
        val bottom = southwest.y

        val offsetScreen = offsetFromEdges(
            left, right,
            top, bottom,
            screenPointOfLatLng,
            horizontalPadding,
            verticalMargin
        )

        // The current center's screen point is shifted by the overshoot and converted back. For
        // example, a marker at x 20 with a left margin ending at 50 gives an offset of -30, moving
        // the center 30 px left so the marker lands at x 50.
        return projection.fromScreenLocation(projection.toScreenLocation(mapTarget).addPoints(offsetScreen))
    }

    private fun offsetFromEdges(
        leftEdge: Int,
        rightEdge: Int,
        topEdge: Int,
        bottomEdge: Int,
        screenPoint: Point,
        horizontalPadding: Int,
        verticalMargin: Int
    ): Point {
        // Each axis is clamped independently with its own margin, so a marker can be corrected
        // horizontally, vertically or both.
        val xOffset = clampOffset(horizontalPadding, leftEdge, rightEdge, screenPoint.x)
        val yOffset = clampOffset(verticalMargin, topEdge, bottomEdge, screenPoint.y)
        return Point(xOffset, yOffset)
    }

    private fun Point.addPoints(other: Point) = Point(this.x + other.x, this.y + other.y)

    /**
     * A null state yields an empty Maybe.
     */
    private fun CameraState?.resolveState(
        focus: FocusHistory<FocusChange>,
        mapBoundsChanged: Completable
    ): Maybe<CameraState> {
        val cameraState = this
        return when {
            cameraState == null -> Maybe.empty()

            // Kinds are compared by class, not by value, so going from one vehicle to another
            // emits at once, whereas going from a vehicle to a gas station waits.
            focus.previous != null && focus.current::class != focus.previous::class ->
                mapBoundsChanged.andThen(Maybe.just(cameraState))

            else -> Maybe.just(cameraState)
        }
    }

    companion object {
        /**
         * DEFAULT_MAP_ZOOM and MAX_MAP_ZOOM are the clamp range applied whenever the current zoom
         * is reused.
         */
        private const val DEFAULT_MAP_ZOOM = 15.0f
        private const val MAX_MAP_ZOOM = 17.0f
        private const val DETAIL_ZOOM_LEVEL = 15f

        // Distance of value outside [minEdge + margin, maxEdge - margin], or 0 inside;
        // the margin shrinks to 30% of the span when the span is too small for it.
        fun clampOffset(margin: Int, minEdge: Int, maxEdge: Int, value: Int): Int {
            val adjustedMargin = when {
                // With margin 50, edges 0..1000 and value 20, the min is 50 and the result is -30;
                // value 990 gives 40. On a span of 80, 80-100 is below 0, so the margin becomes
                // 24.
                maxEdge - minEdge - margin * 2 < 0 -> ((maxEdge - minEdge) * 0.3).roundToInt()
                else -> margin
            }

            val min = minEdge + adjustedMargin
            return when {
                value < min -> value - min
                value > maxEdge - adjustedMargin -> value - (maxEdge - adjustedMargin)
                else -> 0
            }
        }

        /**
         * The set holds only VEHICLE, so the check is plain equality with that panel type.
         */
        fun vehicleStateResolver(panelState: PanelState): (Vehicle) -> CameraState? {
            return fun(vehicle: Vehicle): CameraState? {
                return when {
                    panelState is PanelState.Expanded
                        && panelState.panelType in setOf(PanelType.VEHICLE)
                        && panelState.expansion == PanelExpansionState.COLLAPSED ->
                        CameraState.Vehicle(vehicle)

                    else -> null
                }
            }
        }

        fun daltemexStateResolver(panelState: PanelState): (Daltemex) -> CameraState? {
            return fun(daltemex: Daltemex): CameraState? {
                return when {
                    panelState is PanelState.Expanded
                        && panelState.panelType == PanelType.DALTEMEX
                        && panelState.expansion == PanelExpansionState.COLLAPSED ->
                        CameraState.Daltemex(daltemex)

                    else -> null
                }
            }
        }

        fun gasStationStateResolver(panelState: PanelState): (GasStation) -> CameraState? {
            return fun(gasStation: GasStation): CameraState? {
                return when {
                    panelState is PanelState.Expanded
                        && panelState.panelType == PanelType.GAS_STATION
                        && panelState.expansion == PanelExpansionState.COLLAPSED ->
                        CameraState.GasStation(gasStation)

                    else -> null
                }
            }
        }

        fun rentalStationStateResolver(panelState: PanelState): (RentalStation) -> CameraState? {
            return fun(rentalStation: RentalStation): CameraState? {
                return when {
                    panelState is PanelState.Expanded
                        && panelState.panelType == PanelType.RENTAL_STATION
                        && panelState.expansion == PanelExpansionState.COLLAPSED ->
                        CameraState.RentalStation(rentalStation)

                    else -> null
                }
            }
        }

        /**
         * VehicleOnDaltemexSelected uses the vehicle resolver and so needs the vehicle panel; any
         * other focus, including RadarSelected, yields null.
         */
        fun resolveFocusState(
            focusChange: FocusChange,
            vehicleStateResolver: (Vehicle) -> CameraState?,
            daltemexStateResolver: (Daltemex) -> CameraState?,
            gasStationStateResolver: (GasStation) -> CameraState?,
            rentalStationStateResolver: (RentalStation) -> CameraState?
        ): CameraState? = when (focusChange) {
            is VehicleSelected -> vehicleStateResolver(focusChange.vehicle)
            is VehicleOnDaltemexSelected -> vehicleStateResolver(focusChange.vehicle)
            is DaltemexSelected -> daltemexStateResolver(focusChange.daltemex)
            is GasStationSelected -> gasStationStateResolver(focusChange.gasStation)
            is RentalStationSelected -> rentalStationStateResolver(focusChange.rentalStation)
            else -> null
        }
    }
}
