package app.focus

import com.jakewharton.rxrelay3.BehaviorRelay as b_2
import io.reactivex.rxjava3.core.Observable as Observable2
import javax.inject.Singleton as Provides
import model.Vehicle
import rx.model.Optional

@Provides
class VehicleRelay {

    /**
     * Created once per instance; every subscriber of observeVehicle sees the values accepted
     * through publishVehicle.
     */
    private val vehicleRelay: b_2<Optional<Vehicle>> = b_2.create()

    fun observeVehicle(): Observable2<Optional<Vehicle>> = vehicleRelay

    fun publishVehicle(vehicle: Optional<Vehicle>) = vehicleRelay.accept(vehicle)
}
