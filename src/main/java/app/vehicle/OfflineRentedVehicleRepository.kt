/*
 * Contract for storing a RentedVehicle offline, where saving accepts null. It also lets callers
 * observe the vehicle, a pending-update flag and the connection state as Observables.
 */
package app.vehicle

import io.reactivex.rxjava3.core.Observable
import rental.data.RentedVehicle
import rx.model.Optional

interface OfflineRentedVehicleRepository {
    fun saveRentedVehicle(vehicle: RentedVehicle?)
    fun hasPendingUpdate(): Observable<Boolean>
    fun observe(): Observable<Optional<RentedVehicle>>
    fun observeIsConnected(): Observable<Boolean>
}
