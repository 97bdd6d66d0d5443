package app.config

import io.reactivex.rxjava3.core.Observable as Observable2
import model.Vehicle

/**
 * Streams vehicle updates; emissions are never null.
 */
interface VehicleObserver {
    fun observe(): Observable2<Vehicle>
}
