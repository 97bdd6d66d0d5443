package provider.gasStation

import com.google.android.gms.maps.model.LatLng
import fa.v_2
import fa.w_2
import app.vehicle.OfflineRentedVehicleRepository
import model.GasStation
import p8.a_2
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
    private val userLocationSource = w_2.k { observeLocation(userLocationProvider, rentedVehicle) }

    private val closestGasStationSource = w_2.k { findClosestGasStation() }

    /**
     * The predicate defaults to accepting every station; it filters before sorting, so excluded
     * stations never win on distance.
     */
    private fun findClosestGasStation(predicate: (GasStation) -> Boolean = { true }) =
        w_2.j0(gasStationProvider.getGasStations(), userLocationSource, LocationZipper)
            .K(computationScheduler)
            .F(NearestStationFilter(predicate, this))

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
        ) = userLocationProvider.accurateOptionalLatLngWithTimeout
            .O1(1500L, TimeUnit.MILLISECONDS)
            .h0()
            .P(Optional.empty())
            .x(RentedVehicleLocationFallback(rentedVehicle))
    }
}
