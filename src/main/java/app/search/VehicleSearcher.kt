package app.search

import io.reactivex.rxjava3.core.Observable
import provider.vehicle.VehicleWithDistance
import vehicle2.NearestVehicleDataSource

/**
 * The search screen's vehicle search (written from its callers): the vehicles near the user
 * whose number plate holds the query, ignoring case and spaces.
 */
class VehicleSearcher(private val nearestVehicles: NearestVehicleDataSource) {

    fun searchVehicles(query: String): Observable<List<VehicleWithDistance>> {
        val plateQuery = query.filterNot { it.isWhitespace() }
        return nearestVehicles.getAllVehicles().map { vehicles ->
            vehicles.filter { it.vehicle.numberPlate.filterNot { c -> c.isWhitespace() }.contains(plateQuery, ignoreCase = true) }
        }
    }
}
