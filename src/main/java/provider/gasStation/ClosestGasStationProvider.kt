package provider.gasStation

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Scheduler as v_2
import io.reactivex.rxjava3.core.Single as w_2
import app.vehicle.OfflineRentedVehicleRepository
import model.GasStation
import dagger.Reusable as a_2
import provider.gasStation.data.GasStationProvider
import rx.model.Optional
import userLocation.UserLocationStreams
import java.util.concurrent.TimeUnit

/**
 * Builds the closest-station stream from the station list paired with a location that falls back
 * to the rented vehicle's position.
 */
@a_2
class ClosestGasStationProvider(
    private val gasStationProvider: GasStationProvider,
    userLocationProvider: UserLocationStreams,
    rentedVehicle: OfflineRentedVehicleRepository,
    private val computationScheduler: v_2
) {

    /**
     * Created lazily through w_2.k, so the location lookup and its fallback start per subscriber,
     * not at construction.
     */
    private val userLocationSource = w_2.defer { observeLocation(userLocationProvider, rentedVehicle) }

    private val closestGasStationSource = w_2.defer { findClosestGasStation() }

    /**
     * The predicate defaults to accepting every station; it filters before sorting, so excluded
     * stations never win on distance.
     */
    private fun findClosestGasStation(predicate: (GasStation) -> Boolean = { true }) =
        w_2.zip(gasStationProvider.getGasStations(), userLocationSource, LocationZipper)
            .observeOn(computationScheduler)
            .map(NearestStationFilter(predicate, this))

    /**
     * Returns a new list ordered nearest first; the input list is left as given.
     */
    internal fun sortByDistance(
        userLatLng: LatLng,
        gasStations: List<GasStation>
    ) = gasStations.sortedWith(DistanceComparator(userLatLng))

    val closestGasStation: w_2<Optional<GasStation>>
        get() = closestGasStationSource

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
