/*
 * Produces, per subscription, the gas station nearest the user as an Optional. It zips the
 * provider's station list with a location, which comes from the user location stream or, if none
 * arrives in time, from the rented vehicle. It then filters and ranks the stations by distance on
 * the computation scheduler.
 */
package provider.gasStation

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.vehicle.OfflineRentedVehicleRepository
import model.GasStation
import dagger.Reusable
import provider.gasStation.data.GasStationProvider
import rx.model.Optional
import userLocation.UserLocationStreams
import java.util.concurrent.TimeUnit

@Reusable
class ClosestGasStationProvider(
    private val gasStationProvider: GasStationProvider,
    userLocationProvider: UserLocationStreams,
    rentedVehicle: OfflineRentedVehicleRepository,
    private val computationScheduler: Scheduler
) {

    /**
     * Created lazily through Single.k, so the location lookup and its fallback start per subscriber,
     * not at construction.
     */
    private val userLocationSource = Single.defer { observeLocation(userLocationProvider, rentedVehicle) }

    /**
     * Deferred, so each subscriber starts a new fetch of both stations and location instead of
     * sharing an earlier result.
     */
    private val closestGasStationSource = Single.defer { findClosestGasStation() }

    /**
     * The predicate accepts every station by default. Filtering runs before distance sorting, so a
     * predicate that rejects all stations gives an empty result even when a location is known.
     */
    private fun findClosestGasStation(predicate: (GasStation) -> Boolean = { true }) =
        Single.zip(gasStationProvider.getGasStations(), userLocationSource, LocationZipper)
            .observeOn(computationScheduler)
            .map(NearestStationFilter(predicate, this))

    internal fun sortByDistance(
        userLatLng: LatLng,
        gasStations: List<GasStation>
    ) = gasStations.sortedWith(DistanceComparator(userLatLng))

    /**
     * Returns the same deferred Single each time; no work starts until someone subscribes.
     */
    val closestGasStation: Single<Optional<GasStation>>
        get() = closestGasStationSource

    /**
     * firstOrError plus onErrorReturnItem turns both a timeout and a stream that completes without
     * emitting into an empty Optional, which then triggers the vehicle fallback.
     */
    companion object {
        // Without a user location in time, the rented vehicle's position is used instead.
        private fun observeLocation(
            userLocationProvider: UserLocationStreams,
            rentedVehicle: OfflineRentedVehicleRepository
        ) = userLocationProvider.accurateOptionalLatLngWithTimeout2
            .timeout(1500L, TimeUnit.MILLISECONDS)
            .firstOrError()
            .onErrorReturnItem(Optional.empty())
            .flatMap(RentedVehicleLocationFallback(rentedVehicle))
    }
}
