/*
 * Contract with start and stop calls and an Observable of ReconnectState values.
 */
package app.vehicle

import io.reactivex.rxjava3.core.Observable
import trip.reconnect.ReconnectState

interface RentedVehicleModel {
    fun start()
    fun stop()
    fun observe(): Observable<ReconnectState>
}
