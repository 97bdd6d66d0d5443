/*
 * Builds the route shown on the map from the user's position and one chosen target. That target is
 * either the focused map item or the rented vehicle. getRoute2 merges the focus and rental streams
 * and picks a target. For each filtered user location it computes route info while the target is
 * near. It stores or clears that info in the displayed route repository and emits only the
 * polyline. Only reserved vehicles get a geocoder route; every other target gets a straight-line
 * distance and duration estimate with no polyline.
 */
package map.route.domain

import androidUtils.LogScope
import com.google.android.gms.maps.model.LatLng
import cow.driver.incoming.DriverStateUtil
import geocoder.GeocoderConverter
import geocoder.LatLng as GeocoderLatLng
import geocoder.google.GoogleGeocoderClient
import gx.estimate
import kh.Inject
import ln.filterLocationUpdates
import map.focus.GasStationSelected
import map.focus.DaltemexSelected
import map.focus.VehicleOnDaltemexSelected
import map.focus.VehicleSelected
import rn.Logger
import rx.extensions.toSingleOrDefault
import rx.model.Optional
import rx.model.toOptional
import se.computeDistanceBetween
import userLocation.UserLocationProvider
import vk.Observable
import vk.Single
import ot.AnalyticsTracker
import zn.FocusChangeInteractor
import eu.RentedVehicleRepository
import tt.CowDriverStateRepository
import cp.DisplayedRouteRepository

@Inject
class DisplayedRouteInteractor(
    private val focusChangeInteractor: FocusChangeInteractor,
    private val userLocationProvider: UserLocationProvider,
    private val geocoder: GoogleGeocoderClient,
    private val rentedVehicleRepository: RentedVehicleRepository,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val displayedRouteRepository: DisplayedRouteRepository,
    private val analytics: AnalyticsTracker,
) {

    /**
     * Returns empty unless the straight-line distance is under 1000, so a distance of 999 requests
     * a route and 1000 yields no route at all.
     */
    private fun fetchRouteIfNear(location: LatLng, target: FocusTarget): Single<Optional<RouteInfo>> {
        if (computeDistanceBetween(location, target.coordinates) < 1000) {
            return requestRoute(location, target)
        }
        return Single.just(Optional.empty())
    }

    /**
     * switchMapSingle drops the pending result for an older location when a new one arrives, so a
     * slow route response for a stale position is never emitted.
     */
    private fun computeRoute(target: FocusTarget): Observable<Optional<RouteInfo>> {
        return userLocationProvider.locations()
                .filterLocationUpdates()
                .switchMapSingle { location ->
                    fetchRouteIfNear(location, target)
                }
    }

    /**
     * Focus kinds other than the four handled ones become an empty Optional; distinctUntilChanged
     * stops an equal repeated target from restarting route computation downstream.
     */
    private fun observeFocusTarget(): Observable<Optional<FocusTarget>> =
            focusChangeInteractor
                    .observe()
                    .map { focusChange ->
                        val target = when (focusChange) {
                            is VehicleSelected -> focusChange.vehicle.run {
                                // A vehicle with a reservation becomes RESERVED, the only state
                                // for which requestRoute asks the geocoder for a real route.
                                FocusTarget(
                                        coordinates,
                                        RouteTargetState.Vehicle(
                                                vin,
                                                if (reservation != null) State.RESERVED else State.IDLE,
                                        ),
                                )
                            }
                            is VehicleOnDaltemexSelected -> focusChange.daltemex.run {
                                FocusTarget(
                                        coordinates,
                                        RouteTargetState.Daltemex(uuid, isEmpty),
                                )
                            }

                            is DaltemexSelected -> focusChange.daltemex.run {
                                FocusTarget(
                                        coordinates,
                                        RouteTargetState.Daltemex(uuid, isEmpty),
                                )
                            }

                            is GasStationSelected -> focusChange.gasStation.run {
                                FocusTarget(
                                        coordinates,
                                        RouteTargetState.GasStation(name),
                                )
                            }
                            else -> null
                        }
                        target.toOptional()
                    }
                    .distinctUntilChanged()

    /**
     * Chooses between a network route and a local estimate based on the target state. Each branch
     * resolves to an Optional, so callers never see an error from this method.
     */
    private fun requestRoute(location: LatLng, target: FocusTarget): Single<Optional<RouteInfo>> {
        Logger.log(LogScope.MAP, "Requesting route update")
        val destination = target.coordinates
        return when (val state = target.state) {
            is RouteTargetState.Vehicle -> {
                if (state.state == State.RESERVED) {
                    // Both ends are converted and rounded before the request. Analytics is tracked
                    // only when a response arrives. An empty response or any error becomes an
                    // empty Optional, keeping the location stream in getRoute2 alive.
                    geocoder
                            .getRoute(
                                    GeocoderConverter.convertAndRound(location),
                                    GeocoderConverter.convertAndRound(destination),
                            )
                            .doOnSuccess { analytics.track(AnalyticsTracker.Event.RouteReceived) }
                            .map { RouteFactory.create(it, location, target).toOptional() }
                            .toSingleOrDefault { Optional.empty() }
                            .onErrorReturn { Optional.empty() }
                } else {
                    // Idle vehicles get only a straight-line distance and an estimated duration.
                    // The null polyline means getRoute2 emits an empty Optional, although the
                    // route info is still stored in the repository.
                    val distance = computeDistanceBetween(location, destination)
                    val estimatedRouteDuration = estimate(distance)
                    val routeInfo = RouteInfo(
                            distance,
                            estimatedRouteDuration,
                            polyline = null,
                            destination = target.state,
                    )
                    Single.just(Optional(routeInfo))
                }
            }

            else -> {
                // Non-vehicle targets use the same straight-line estimate, again without a
                // polyline.
                val distance = computeDistanceBetween(location, destination)
                val estimatedRouteDuration = estimate(distance)
                val routeInfo = RouteInfo(
                        distance,
                        estimatedRouteDuration,
                        polyline = null,
                        destination = target.state,
                )
                Single.just(Optional(routeInfo))
            }
        }
    }
    

    /**
     * Yields a rental target only while the driver state is in rental. A rented vehicle with its
     * ignition on, or without coordinates, maps to empty. switchMap drops the rental stream as
     * soon as the driver leaves the rental state.
     */
    private fun observeRentedVehicle(): Observable<Optional<FocusTarget>> {
        return cowDriverStateRepository.observeDriverState()
                .switchMap { driverState ->
                    if (DriverStateUtil.isInRental(driverState)) {
                        rentedVehicleRepository
                                .observe()
                                .map { (vehicle) ->
                                    vehicle?.takeIf { !it.ignitionIsOn }
                                            ?.let { rented ->
                                                rented.coordinates?.let {
                                                    FocusTarget(
                                                            it,
                                                            RouteTargetState.Vehicle(rented.vin, State.RENTED),
                                                    )
                                                }
                                            }
                                            .toOptional()
                                }
                    } else Observable.just(Optional.empty())
                }
    }

    /**
     * combineLatest emits nothing until both streams have emitted once. A focused gas station wins
     * over the rental; otherwise a present rental wins. For example, a rental plus a selected
     * vehicle routes to the rental, while a rental plus a selected gas station routes to the
     * station.
     */
    fun getRoute2(): Observable<Optional<List<GeocoderLatLng>>> {
        return Observable.combineLatest(
                observeRentedVehicle(),
                observeFocusTarget(),
        ) { rentedVehicle, selectedTarget ->
            // Prioritize ride instead of focus target, unless focus target is gas station.
            if (selectedTarget.value?.state is RouteTargetState.GasStation || rentedVehicle.value == null) selectedTarget
            else rentedVehicle
        }
                .switchMap { target ->
                    target.value?.let(this::computeRoute) ?: Observable.just(Optional.empty())
                }
                .doOnNext {
                    // Stores the full RouteInfo when present. It clears the repository when there
                    // is no target or the target is too far, so a stale route is not left behind.
                    it.value?.let(displayedRouteRepository::update) ?: displayedRouteRepository.clear()
                }
                .map { (route) -> Optional(route?.polyline) }
    }

    companion object
}
