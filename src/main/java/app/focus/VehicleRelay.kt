package app.focus

import com.jakewharton.rxrelay3.b_2
import concurrency.Observable2
import inject.Provides
import model.Vehicle
import rx.model.Optional

@Provides
class VehicleRelay {

    /**
     * Created once per instance; every subscriber of observeVehicle sees the values accepted
     * through publishVehicle.
     */
    private val vehicleRelay: b_2<Optional<Vehicle>> = b_2.l2()

    fun observeVehicle(): Observable2<Optional<Vehicle>> = vehicleRelay

    fun publishVehicle(vehicle: Optional<Vehicle>) = vehicleRelay.accept(vehicle)
}
