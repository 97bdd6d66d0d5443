/*
 * Exposes observe() as an Observable stream of Vehicle values.
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import model.Vehicle

interface VehicleObserver {
    fun observe(): Observable<Vehicle>
}
