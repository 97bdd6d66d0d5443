/*
 * Sorts the latest vehicle list by distance to the latest user location and exposes the result as
 * vehicles paired with their distance. combineVehiclesAndLocation joins the two streams on the
 * computation scheduler and buildResult sorts. getNearestVehicles drops station-based vehicles,
 * trims to the requested count and suppresses repeated lists. nearestVehicles is deferred, so each
 * subscription builds its own combined stream.
 */
package provider.vehicle

import com.google.android.gms.maps.model.LatLng
import javax.inject.Singleton
import geo.DistanceCalculator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import model.Vehicle
import userLocation.UserLocationStreams

@Singleton
class NearestVehiclesProvider(
    private val vehicleProvider: VehicleProvider,
    private val userLocationProvider: UserLocationStreams,
    private val computationScheduler: Scheduler
) {

    private fun buildResult(userLatLng: LatLng?, vehicles: List<Vehicle>): VehiclesAndUserLocation {

        // Without a location the list keeps its incoming order; filterNearest then returns an
        // empty list for it anyway.
        val sortedVehicles = if (userLatLng != null) {
            // Both distances are recomputed on every comparison, so the sort calls distanceBetween
            // roughly 2·n·log n times for n vehicles.
            vehicles.sortedWith { v1, v2 ->
                compareValues(
                    DistanceCalculator.distanceBetween(v1.coordinates, userLatLng),
                    DistanceCalculator.distanceBetween(v2.coordinates, userLatLng)
                )
            }
        } else {
            vehicles
        }

        return VehiclesAndUserLocation(
            sortedVehicles = sortedVehicles,
            userLatLng = userLatLng
        )
    }

    private fun filterNearest(
        userLatLng: LatLng?,
        sortedVehicles: List<Vehicle>,
        vehiclesToShow: Int
    ): List<VehicleWithDistance> {
        if (userLatLng == null) {
            return emptyList()
        }

        // Station-based vehicles are removed before take, so vehiclesToShow = 2 over [station A,
        // free B, free C] yields B and C.
        return sortedVehicles
            .filterNot {
                it.isStationBased
            }
            .take(vehiclesToShow)
            .map { vehicle ->
                VehicleWithDistance(
                    vehicle,
                    DistanceCalculator.distanceBetween(userLatLng, vehicle.coordinates).toFloat()
                )
            }
    }

    /**
     * Combines the latest user location with the latest non-empty vehicles list.
     * Emits only after both sources have emitted; empty vehicle lists are discarded.
     */
    private fun combineVehiclesAndLocation(
        vehicleProvider: VehicleProvider,
        userLocationProvider: UserLocationStreams,
        computationScheduler: Scheduler
    ): Observable<VehiclesAndUserLocation> {
        return Observable.combineLatest(
            userLocationProvider.optionalLatLngWithTimeout.observeOn(computationScheduler),
            vehicleProvider.vehicles.observeOn(computationScheduler).filter { it.isNotEmpty() },
            {
                (userLatLng), vehicles -> buildResult(userLatLng, vehicles)
            }
        )
    }

    private val nearestVehicles: Observable<VehiclesAndUserLocation> =
        Observable.defer { combineVehiclesAndLocation(vehicleProvider, userLocationProvider, computationScheduler) }

    fun getNearestVehicles(vehiclesToShow: Int = 1): Observable<List<VehicleWithDistance>> {
        return nearestVehicles
            .filter { scannedDealers ->
                scannedDealers.sortedVehicles.isNotEmpty()
            }
            .map { vehicles ->
                filterNearest(vehicles.userLatLng, vehicles.sortedVehicles, vehiclesToShow)
            }
            .distinctUntilChanged()
    }

    fun getNearestVehicle(): Observable<VehicleWithDistance> {
        return getNearestVehicles()
            .filter { it.isNotEmpty() }
            .map { it[0] }
    }

    fun getVehicles(): Observable<List<VehicleWithDistance>> {
        // Int.MAX_VALUE makes take keep every vehicle that is not station-based.
        return getNearestVehicles(Int.MAX_VALUE)
    }

    private companion object

}
