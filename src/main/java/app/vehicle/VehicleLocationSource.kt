package app.vehicle

import io.reactivex.rxjava3.core.Observable as Observable2
import model.Location
import rental.data.RentedVehicle
import rx.model.Optional

/**
 * Source of the rented vehicle and its location; an absent value arrives as an empty Optional.
 */
interface VehicleLocationSource {
    fun observe(): Observable2<Optional<RentedVehicle>>
    fun getLocation(): Observable2<Optional<Location>>
}
