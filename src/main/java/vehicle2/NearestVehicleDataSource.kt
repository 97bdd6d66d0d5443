/*
 * Exposes three Observable streams: two emit lists of VehicleWithDistance, and one emits single
 * VehicleWithDistance items.
 */
package vehicle2

import io.reactivex.rxjava3.core.Observable
import provider.vehicle.VehicleWithDistance

interface NearestVehicleDataSource {

    fun getAllVehicles(): Observable<List<VehicleWithDistance>>

    fun observeVehicles(): Observable<List<VehicleWithDistance>>

    fun observe(): Observable<VehicleWithDistance>
}
