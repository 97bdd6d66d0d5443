package app.config

import concurrency.Observable2
import model.Vehicle

/**
 * Streams vehicle updates; emissions are never null.
 */
interface VehicleObserver {
    fun observe(): Observable2<Vehicle>
}
