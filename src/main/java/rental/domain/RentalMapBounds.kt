/*
 * Produces the map bounds shown during a vehicle trip, framing the user's location and, when
 * usable, the vehicle's position. Trip state gates the whole pipeline. While a vehicle trip is
 * active, a connection-driven vehicle stream is combined with the user's location, and each pair
 * is turned into bounds on the main-thread scheduler. refresh() replays the latest bounds through
 * a shared relay. The companion holds the geometry: it pads a two-point box toward a 1 km diagonal
 * or boxes a single point.
 */
package rental.domain

import android.location.Location
import app.vehicle.TripProvider
import app.vehicle.TripSource
import communication.model.VehicleInfoUpdatedEvent
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import geo.distance.GeoCalculator
import scopes.Injectable
import rx.model.Optional
import rx.model.toOptional
import trip.ConnectionState
import trip.TripState
import userLocation.UserLocationStreams
import geo.DistanceCalculator

@Injectable
class RentalMapBounds(
    private val cowClient: CowClient,
    private val rentalConnectivityModeProvider: TripProvider,
    private val rentalState: TripSource,
    private val userLocationProvider: UserLocationStreams,
    private val mainThreadScheduler: Scheduler
) {
    /**
     * A PublishRelay keeps no value, so a refresh() made while no bounds stream is subscribed is
     * dropped.
     */
    private val refreshRelay = PublishRelay.create<Unit>()

    /**
     * defer builds the chain for each subscriber. distinctUntilChanged stops repeated vehicle-trip
     * states from restarting it. When the trip stops being a vehicle trip, switchMap disposes the
     * inner bounds stream, and nothing is emitted until a vehicle trip starts again.
     */
    val bounds: Observable<LatLngBounds> = Observable.defer({
        rentalState.observe()
            .map(TripStatePredicate)
            .distinctUntilChanged()
            .switchMap(ActiveBoundsMapper())
    })

    /**
     * Each new combined value replaces the previous inner stream, so a refresh only replays the
     * most recent bounds and never recomputes them. Relay events are moved to the main-thread
     * scheduler so they arrive on the same scheduler as computed bounds.
     */
    private fun buildBoundsStream(): Observable<LatLngBounds> {
        // combineLatest emits nothing until both the vehicle stream and the location stream have
        // emitted once, then recomputes on every new value from either.
        return Observable.combineLatest(
            createVehiclePositionStream(),
            userLocationProvider.locationWithTimeout.map(LocationToLatLng),
            BoundsParamsCombiner
        )
            .observeOn(mainThreadScheduler)
            .map(::computeBounds)
            .switchMap { initialBounds ->
                // Re-emits the last bounds whenever a refresh is requested
                Observable.merge(
                    Observable.just(initialBounds),
                    refreshRelay.map(BoundsConstant(initialBounds)).observeOn(mainThreadScheduler)
                )
            }
    }

    private fun createVehiclePositionStream(): Observable<Optional<LatLng>> {
        // When the state is not ReliableState, the vehicle position is reported as empty, so the
        // bounds fall back to the area around the user. distinctUntilChanged keeps repeated states
        // from resubscribing the vehicle feed.
        return rentalConnectivityModeProvider.observe()
            .map(ConnectivityModeFilter)
            .distinctUntilChanged()
            .switchMap { isOnline ->
                if (isOnline) {
                    cowClient.vehicleInfoContinuousOptional
                        .map(VehicleCoordinatesMapper)
                } else {
                    Observable.just(Optional.empty())
                }
            }
    }

    private fun computeBounds(params: BoundsCalculationParameters): LatLngBounds {
        // With a vehicle position, the result is a box over both points padded by buildBounds.
        // Without one, it is boundsAround the user alone.
        return params.vehiclePosition?.let { vehiclePosition ->
            buildBounds(vehiclePosition, params.location)
        } ?: boundsAround(params.location)
    }

    /**
     * This has an effect only while a vehicle trip is active and a bounds stream is subscribed.
     */
    fun refresh() {
        refreshRelay.accept(Unit)
    }

    companion object {
        // Pads the bounds of both points until their diagonal spans about 1 km
        private fun buildBounds(l1: LatLng, l2: LatLng): LatLngBounds {
            val boundsAtMaxZoom = LatLngBounds.builder().include(l1).include(l2).build()
            val maxDiagonalInMeter = 1_000.0

            // Example: a 400 m diagonal gives a buffer of (1000 - 400) / 2 = 300 m for each
            // corner. A diagonal of 998 m or more gives a buffer of at most 1 m, and the box is
            // returned unchanged, so boxes over points already far apart are never shrunk.
            return ((maxDiagonalInMeter - diagonalInMeters(boundsAtMaxZoom)) / 2).let { bufferInMeter ->
                if (bufferInMeter > 1) expandBounds(boundsAtMaxZoom, bufferInMeter) else boundsAtMaxZoom
            }
        }

        private fun diagonalInMeters(boundsAtMaxZoom: LatLngBounds) =
            DistanceCalculator.distanceBetween(boundsAtMaxZoom.southwest, boundsAtMaxZoom.northeast)

        /**
         * Moves the northeast corner outward along 45° and the southwest corner along 225° by the
         * given distance, so the box grows on both sides.
         */
        fun expandBounds(bounds: LatLngBounds, expandInMeters: Double): LatLngBounds {
            val calculator = GeoCalculator
            val northEast =
                calculator.computeDestination(bounds.northeast, expandInMeters, 45.0)
            val southWest =
                calculator.computeDestination(bounds.southwest, expandInMeters, 225.0)
            return LatLngBounds.Builder().include(northEast).include(southWest).build()
        }

        /**
         * Builds a box whose corners lie 350 m from the point along 315° and 135°, with the point
         * itself included.
         */
        fun boundsAround(latLng: LatLng): LatLngBounds =
            LatLngBounds.builder()
                .include(GeoCalculator.computeDestination(latLng, 350.0, 315.0))
                .include(GeoCalculator.computeDestination(latLng, 350.0, 135.0))
                .include(latLng)
                .build()

    }

    /**
     * vehiclePosition is null when the vehicle stream reported no usable position.
     */
    private data class BoundsCalculationParameters(val location: LatLng, val vehiclePosition: LatLng?)

    // Emits bounds only while a vehicle trip is active
    private inner class ActiveBoundsMapper :
        Function<Boolean, ObservableSource<LatLngBounds>> {
        override fun apply(t: Boolean): ObservableSource<LatLngBounds> =
            if (t) buildBoundsStream() else checkNotNull(Observable.empty())
    }

    private class BoundsConstant(private val bounds: LatLngBounds) : Function<Unit, LatLngBounds> {
        override fun apply(t: Unit) = bounds
    }

    private object BoundsParamsCombiner :
        BiFunction<Optional<LatLng>, LatLng, BoundsCalculationParameters> {
        override fun apply(t: Optional<LatLng>, t2: LatLng): BoundsCalculationParameters {
            val (vehiclePosition) = t
            return BoundsCalculationParameters(
                location = t2,
                vehiclePosition = vehiclePosition
            )
        }
    }

    private object ConnectivityModeFilter : Function<ConnectionState, Boolean> {
        override fun apply(connectivityMode: ConnectionState) =
            connectivityMode == ConnectionState.ReliableState
    }

    private object LocationToLatLng : Function<Location, LatLng> {
        override fun apply(location: Location): LatLng {
            return LatLng(location.latitude, location.longitude)
        }
    }

    private object TripStatePredicate : Function<TripState, Boolean> {
        override fun apply(t: TripState): Boolean {
            return t is TripState.Trip.VehicleTripState
        }
    }

    // The vehicle position is only used while its ignition is off
    private object VehicleCoordinatesMapper :
        Function<Optional<VehicleInfoUpdatedEvent>, Optional<LatLng>> {
        override fun apply(t: Optional<VehicleInfoUpdatedEvent>): Optional<LatLng> {
            val (vehicleInfo) = t
            return vehicleInfo?.let {
                val coordinates = it.coordinates
                // A missing coordinate or an ignition that is on both give an empty Optional,
                // which computeBounds treats as no vehicle.
                if (coordinates != null && !it.ignitionOn) coordinates else null
            }.toOptional()
        }
    }
}
