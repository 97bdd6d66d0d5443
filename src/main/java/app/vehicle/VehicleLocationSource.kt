/*
 * Offers two Observables, one of an Optional RentedVehicle and one of an Optional Location, so
 * that absence arrives as an emitted value.
 */
package app.vehicle

import io.reactivex.rxjava3.core.Observable
import model.Location
import rental.data.RentedVehicle
import rx.model.Optional

interface VehicleLocationSource {
    fun observe(): Observable<Optional<RentedVehicle>>
    fun getLocation(): Observable<Optional<Location>>
}
