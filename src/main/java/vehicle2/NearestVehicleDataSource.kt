package vehicle2

import io.reactivex.rxjava3.core.Observable as o_2
import provider.vehicle.VehicleWithDistance

interface NearestVehicleDataSource {

    fun getAllVehicles(): o_2<List<VehicleWithDistance>>

    fun observeVehicles(): o_2<List<VehicleWithDistance>>

    /**
     * Emits one entry at a time, unlike the list streams above.
     */
    fun observe(): o_2<VehicleWithDistance>
}
