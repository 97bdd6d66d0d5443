/*
 * Holds the latest optional vehicle, replays it to each new subscriber and then streams later
 * updates; nothing is emitted before the first publish.
 */
package app.focus

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import model.Vehicle
import rx.model.Optional

@Singleton
class VehicleRelay {

    private val vehicleRelay: BehaviorRelay<Optional<Vehicle>> = BehaviorRelay.create()

    fun observeVehicle(): Observable<Optional<Vehicle>> = vehicleRelay

    fun publishVehicle(vehicle: Optional<Vehicle>) = vehicleRelay.accept(vehicle)
}
