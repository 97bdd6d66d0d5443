package app.vehicle

import io.reactivex.rxjava3.core.Observable as Observable2
import rental.data.RentedVehicle
import rx.model.Optional

/**
 * Local store of the rented vehicle; saving null is accepted by the signature.
 */
interface OfflineRentedVehicleRepository {
    fun saveRentedVehicle(vehicle: RentedVehicle?)
    fun hasPendingUpdate(): Observable2<Boolean>
    fun observe(): Observable2<Optional<RentedVehicle>>
    fun observeIsConnected(): Observable2<Boolean>
}
