/*
 * refresh() returns nothing, dismissReservation() signals via Observable<Unit>, and observe()
 * streams BlinkState.
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import map.panel.ui.vehicle.reserved.domain.BlinkState

interface ReservedVehicleController {
    fun refresh()
    fun dismissReservation(): Observable<Unit>
    fun observe(): Observable<BlinkState>
}
