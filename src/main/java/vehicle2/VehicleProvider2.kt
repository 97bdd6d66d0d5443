package vehicle2

import io.reactivex.rxjava3.core.Observable as o_2
import model.Vehicle

/**
 * Declared as a fun interface, so a lambda can implement it.
 */
fun interface VehicleProvider2 {

    fun observe(): o_2<List<Vehicle>>
}
