/*
 * Maps any reservation state to the single Idle marker and drops its contents.
 */
package app.reservation.cancel

import app.reservation.cancel.ReservationCancelModel.Companion.Idle
import app.reservation.state.ReservationState
import io.reactivex.rxjava3.functions.Function

object IdleStateMapper : Function<ReservationState, Idle> {

    override fun apply(it: ReservationState) = Idle
}
