/*
 * Holds the current rented vehicle in a BehaviorRelay. rentVehicle and clear push values, and
 * observe gives each new subscriber the latest value, once one exists.
 */
package rental.data

import io.reactivex.rxjava3.core.Observable
import rx.model.Optional
import rx.model.toOptional

@javax.inject.Singleton
class RentedVehicleRepository2 {
    private val rentedVehicleRelay = com.jakewharton.rxrelay3.BehaviorRelay.create<Optional<RentedVehicle>>()

    fun observe(): Observable<Optional<RentedVehicle>> = rentedVehicleRelay

    fun clear() = rentedVehicleRelay.accept(Optional.empty())

    fun rentVehicle(vehicle: RentedVehicle) {
        rentedVehicleRelay.accept(vehicle.toOptional())
    }
}
