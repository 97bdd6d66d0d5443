/*
 * Pairs a setter for an optional vehicle with an Observable stream of optional vehicles.
 */
package vehicle2

import io.reactivex.rxjava3.core.Observable
import model.Vehicle
import rx.model.Optional

interface LastFocusedVehicleRepository {

    fun setSelectedVehicle(vehicle: Optional<Vehicle>)

    fun observe(): Observable<Optional<Vehicle>>
}
