/*
 * Builds the route shown on the map and emits its overview polyline. A target comes from two
 * streams, the rented vehicle while the driver is driving and the current map focus, and
 * preferActiveTarget merges them. Each new target restarts tracking of the user location, and each
 * location update yields a route only when the user is within 1000 meters of the target. Routes to
 * reserved vehicles come from the geocoder, and all other routes are estimated locally. Every
 * result is stored in or cleared from displayedRouteRepository before its polyline is emitted.
 */
package com.prironia.map.route.domain

import sysalio.velbetia.sdk.displayedroute.DisplayedRouteRepository
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.location.UserLocationProvider
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.rental.RentedVehicleRepository
import sysalio.velbetia.sdk.route.DisplayedRoute
import sysalio.velbetia.sdk.route.RouteTarget
import sysalio.velbetia.sdk.route.RouteTargetType
import sysalio.velbetia.sdk.route.createDisplayedRoute
import sysalio.velbetia.sdk.rx.limitUpdates
import sysalio.velbetia.sdk.rxjava.Observable
import sysalio.velbetia.sdk.rxjava.Single
import sysalio.velbetia.sdk.utils.computeDistance
import sysalio.velbetia.sdk.utils.estimateDistance
import sysalio.velbetia.sdk.utils.estimateDuration
import sysalio.velbetia.sdk.utils.isDriving

import com.prironia.analytics.Analytics
import com.prironia.cow.lifecycle.application.CowDriverStateRepository
import com.prironia.geocoder.GeocoderConverter
import com.prironia.geocoder.google.GoogleGeocoderClient
import com.prironia.map.focus.GasStationSelected
import com.prironia.map.focus.DaltemexSelected
import com.prironia.map.focus.VehicleOnDaltemexSelected
import com.prironia.map.focus.VehicleSelected
import com.prironia.maps.model.LatLng
import com.prironia.rx.extensions.defaultIfEmptyLazy
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.utils.LogScope

class DisplayedRouteInteractor(private val focusChangeInteractor: FocusChangeInteractor,
                               private val userLocationProvider: UserLocationProvider,
                               private val geocoder: GoogleGeocoderClient,
                               private val rentedVehicleRepository: RentedVehicleRepository,
                               private val cowDriverStateRepository: CowDriverStateRepository,
                               private val displayedRouteRepository: DisplayedRouteRepository,
                               private val analytics: Analytics) {

    /**
     * combineLatest emits only after both target streams have emitted at least once. switchMap
     * drops the previous target's location stream when the target changes. An empty target gives
     * an empty route, which clears the repository and emits an empty polyline.
     */
    fun observeOverviewPolyline(): Observable<Optional<List<com.prironia.geocoder.LatLng>>>  =
            Observable.combineLatest(driverStateTargets(), focusTargets(), this::preferActiveTarget)
            .switchMap { target -> target.value?.let { userLocationRouteUpdates(it) } ?: Observable.just(Optional.empty<DisplayedRoute>()) }
            .doOnNext { route -> route.value?.let { displayedRouteRepository.store(it) } ?: displayedRouteRepository.clear() }
            .map { Optional(it.value?.overviewPolyline) }

    // A focused gas station wins over the rented vehicle; otherwise the rented vehicle wins when present.
    private fun preferActiveTarget(rentedVehicleTarget: Optional<RouteTarget>, map: Optional<RouteTarget>): Optional<RouteTarget> {
        return when {
            map.value?.state is RouteTargetType.GasStation -> map
            rentedVehicleTarget.value != null -> rentedVehicleTarget
            else -> map
        }
    }

    /**
     * While the driver is driving, this emits the rented vehicle as a RENTED target only if its
     * ignition is off and it has coordinates; otherwise it emits empty. switchMap stops watching
     * the vehicle whenever the driver state changes.
     */
    private fun driverStateTargets() = cowDriverStateRepository.getDriverState()
            .switchMap { driverState ->
                if (driverState.isDriving()) {
                    rentedVehicleRepository.observeRentedVehicle()
                            .map { maybeVehicle ->
                                maybeVehicle.value
                                    ?.takeUnless { it.ignitionIsOn }
                                    ?.let { vehicle ->
                                        // TODO rented or locked?
                                        vehicle.coordinates?.let { RouteTarget(it, RouteTargetType.Vehicle(vin = vehicle.vin, state = State.RENTED)) }
                                    }
                                    .toOptional()
                            }
                } else {
                    Observable.just(Optional.empty<RouteTarget>())
                }
            }

    private fun focusTargets() =
        focusChangeInteractor
            .observeFocusChanges()
            .map {
                // Any other focus event maps to an empty target. distinctUntilChanged drops
                // targets equal to the previous one, so a repeated focus event does not restart
                // route tracking.
                when(it) {
                    is VehicleSelected -> {
                        val vehicle = it.vehicle
                        // A focused vehicle with a reservation becomes RESERVED, which is the only
                        // state that makes requestRoute call the geocoder.
                        val state = if (it.vehicle.reservation != null) State.RESERVED else State.IDLE
                        RouteTarget(vehicle.coordinates, RouteTargetType.Vehicle(vin = vehicle.vin, state = state))
                    }
                    is VehicleOnDaltemexSelected -> {
                        val daltemex = it.daltemex
                        RouteTarget(daltemex.coordinates,
                                RouteTargetType.Daltemex(uuid = daltemex.uuid, isEmpty = daltemex.isEmpty))
                    }
                    is DaltemexSelected -> {
                        val daltemex = it.daltemex
                        RouteTarget(daltemex.coordinates,
                                RouteTargetType.Daltemex(uuid = daltemex.uuid, isEmpty = daltemex.isEmpty))
                    }
                    is GasStationSelected -> {
                        val gasStation = it.gasStation
                        RouteTarget(gasStation.coordinates, RouteTargetType.GasStation(gasStation.name))
                    }
                    else -> null
                }.toOptional()
            }
            .distinctUntilChanged()

    /**
     * switchMapSingle discards a pending route request when a newer location arrives, so only the
     * route for the latest position is emitted.
     */
    private fun userLocationRouteUpdates(target: RouteTarget): Observable<Optional<DisplayedRoute>> {
        return userLocationProvider
                .observeUserLocation()
                .limitUpdates()
                .switchMapSingle { currentPosition -> fetchRouteIfDistant(currentPosition, target) }
    }

    private fun fetchRouteIfDistant(currentPosition: LatLng, target: RouteTarget): Single<Optional<DisplayedRoute>> {
        // For example, a target 800 m away gets a route, while a target 1000 m or more away gets
        // empty, which clears the displayed route.
        return if (computeDistance(currentPosition, target.coordinates) < MAX_DIRECT_ROUTE_DISTANCE_METERS) {
            requestRoute(currentPosition, target)
        } else {
            Single.just(Optional.empty())
        }
    }

    private fun requestRoute(currentPosition: LatLng, target: RouteTarget): Single<Optional<DisplayedRoute>> {
        Logger.log(LogScope.MAP, "Requesting route update")
        val targetCoordinate = target.coordinates
        // Only RESERVED vehicles get a geocoder route. A failed or absent response becomes empty
        // instead of ending the stream, and analytics records each successful response.
        return if (target.state is RouteTargetType.Vehicle && (target.state as RouteTargetType.Vehicle).state == State.RESERVED) {
            geocoder.getRoute(GeocoderConverter.convertAndRound(currentPosition),
                            GeocoderConverter.convertAndRound(targetCoordinate))
                    .doOnSuccess { analytics.trackAction("directions_usage") }
                    .map { route -> createDisplayedRoute(route, currentPosition, target).toOptional() }
                    .defaultIfEmptyLazy { Optional.empty() }
                    .onErrorReturn { Optional.empty<DisplayedRoute>() }
        } else {
            // All other targets get a distance and duration estimated locally, with no geocoder
            // call.
            val distance = estimateDistance(currentPosition, targetCoordinate)
            val duration = estimateDuration(distance)
            val routePoints = DisplayedRoute(distance, duration, null, target.state)
            Single.just(Optional(routePoints))
        }
    }

    companion object {
        /**
         * This is an exclusive upper bound on the distance at which any route is produced.
         */
        private val MAX_DIRECT_ROUTE_DISTANCE_METERS = 1000
    }
}
