package rental.data

import concurrency.Observable
import rx.model.Optional
import rx.model.toOptional

@p8.b_2
class RentedVehicleRepository2 {
    /**
     * The relay holds Optional values, so "no rented vehicle" is an empty Optional, never null.
     */
    private val rentedVehicleRelay = com.jakewharton.rxrelay3.b_2.create<Optional<RentedVehicle>>()

    fun observe(): Observable<Optional<RentedVehicle>> = rentedVehicleRelay

    /**
     * Clearing emits empty to subscribers rather than completing the stream.
     */
    fun clear() = rentedVehicleRelay.accept(Optional.empty())

    fun rentVehicle(vehicle: RentedVehicle) {
        rentedVehicleRelay.accept(vehicle.toOptional())
    }
}
