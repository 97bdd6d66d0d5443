/*
 * Joins the rented vehicle and the map selection into one route target, then follows the user's
 * location to build a distance-based route to that target. observeRoute is the entry point: it
 * combines both target streams through RouteTargetSelector and switches to a location stream for
 * the chosen target. It also writes each route into the displayed route holder, or clears the
 * holder on an empty value. A route appears only within 1000 meters of the target.
 */
package app.map.target

import app.map.target.Target
import androidUtils.LogScope
import com.google.android.gms.maps.model.LatLng
import cow.driver.incoming.DriverStateUtil
import app.privilor.DriverStateObserver
import geo.DistanceCalculator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.focus.FocusChangeInteractor
import geo.pixelsToTiles
import app.logging3.Logger2
import map.focus.ChargingStationSelected
import map.focus.GasStationSelected
import map.focus.DaltemexSelected
import map.focus.VehicleOnDaltemexSelected
import map.focus.VehicleSelected
import map.route.domain.State
import maps.distinctByDistance
import app.overlay2.TokenStore
import routestate.RouteStateHolder as DisplayedRouteRepository
import rx.model.Optional
import rx.model.toOptional
import userLocation.UserLocationStreams
import app.vehicle.VehicleLocationSource

class RouteTargetProvider(
    private val focusChangeInteractor: FocusChangeInteractor,
    private val userLocationProvider: UserLocationStreams,
    private val rentedVehicleRepository: VehicleLocationSource,
    private val cowDriverStateRepository: DriverStateObserver,
    private val displayedRouteRepository: DisplayedRouteRepository,
    private val tracing: TokenStore,
) {
    /**
     * Location updates are filtered by distinctByDistance first, and switchMapSingle discards the
     * result pending for an older location when a newer one arrives.
     */
    private fun routeFromUserLocation(target: Target): Observable<Optional<RouteWithTarget>> =
        userLocationProvider.latLngWithTimeout.distinctByDistance()
            .switchMapSingle { latLng -> routeIfNear(latLng, target) }

    /**
     * Only provides a route when the user is closer than [NEAR_TARGET_THRESHOLD_METERS] to the target.
     */
    private fun routeIfNear(latLng: LatLng, target: Target): Single<Optional<RouteWithTarget>> {
        // The check is strictly below the threshold: at 999 m a route is built, while at exactly
        // 1000 m an empty value is returned.
        return if (DistanceCalculator.distanceBetween(latLng, target.latLng) < NEAR_TARGET_THRESHOLD_METERS) {
            requestRoute(latLng, target)
        } else {
            Single.just(Optional.empty())
        }
    }

    /**
     * Provides the rented vehicle as target while the driver is in a rental; otherwise no target.
     */
    private fun observeRentedVehicleTarget(): Observable<Optional<Target>> =
        cowDriverStateRepository.observeDriverState()
            .switchMap { driverState ->
                if (DriverStateUtil.isInRental(driverState)) {
                    rentedVehicleRepository.observe()
                        .map(RentedVehicleToTarget)
                } else {
                    Observable.just(Optional.empty())
                }
            }


    private fun observeSelectedTarget(): Observable<Optional<Target>> =
        focusChangeInteractor.getFocusChanges()
            .map {
                // Vehicle-on-daltemex and plain daltemex selections both route to the daltemex's
                // coordinates, not to a vehicle.
                val target: Target? = when (it) {
                    is ChargingStationSelected ->
                        Target(it.chargingStation.coordinates, RouteTarget.TargetChargingStation)
                    is VehicleOnDaltemexSelected ->
                        Target(it.daltemex.coordinates, RouteTarget.DaltemexTarget(it.daltemex.uuid, it.daltemex.isEmpty()))
                    is DaltemexSelected ->
                        Target(it.daltemex.coordinates, RouteTarget.DaltemexTarget(it.daltemex.uuid, it.daltemex.isEmpty()))
                    is VehicleSelected -> {
                        // A selected vehicle with any reservation counts as RESERVED, otherwise
                        // IDLE, so reserving it changes the target's equality.
                        val state = if (it.vehicle.reservation != null) State.RESERVED else State.IDLE
                        // This runs inside map, before duplicate filtering, so every vehicle
                        // selection event starts a trace, even a repeated one.
                        tracing.startVehicleSelectionTrace()
                        Target(it.vehicle.coordinates, RouteTarget.VehicleTarget(it.vehicle.vin, state))
                    }
                    is GasStationSelected ->
                        Target(it.gasStation.coordinates, RouteTarget.TargetGasStation(it.gasStation.name))
                    else -> null
                }
                target.toOptional()
            }
            .distinctUntilChanged()

    /**
     * Nothing is fetched here: the route is built at once from the straight-line distance, and its
     * minutes field takes the value of meters.pixelsToTiles().
     */
    private fun requestRoute(latLng: LatLng, target: Target): Single<Optional<RouteWithTarget>> {
        Logger2.log(LogScope.MAP, "Requesting route update")

        return with(target.latLng) {
            DistanceCalculator.distanceBetween(latLng, target.latLng)
        }.let { meters ->
            Single.just(Optional(RouteWithTarget(meters, meters.pixelsToTiles(), target.type)))
        }
    }

    /**
     * combineLatest emits only after both target streams have emitted at least once, then on every
     * change of either. switchMap drops the previous target's location stream. The holder is
     * written in doOnNext, so every subscription updates it.
     */
    fun observeRoute(): Observable<Optional<RouteWithTarget>> =
        Observable.combineLatest(observeRentedVehicleTarget(), observeSelectedTarget(), RouteTargetSelector)
            .switchMap { (target) ->
                when (target) {
                    // No target gives one empty value, which also clears the displayed route
                    // below.
                    null -> Observable.just(Optional.empty())
                    else -> routeFromUserLocation(target)
                }
            }
            .doOnNext { (route) ->
                route?.let(displayedRouteRepository::setRoute) ?: displayedRouteRepository.clear()
            }

    companion object {
        private const val NEAR_TARGET_THRESHOLD_METERS = 1000
    }
}
