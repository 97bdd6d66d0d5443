/*
 * Lets through only reservation states that carry a non-null cancellation request.
 */
package app.reservation.cancel

import app.reservation.state.ReservationState
import io.reactivex.rxjava3.functions.Predicate

object CancellationPresentPredicate : Predicate<ReservationState> {

    override fun test(it: ReservationState) = it.cancellationRequest != null

}
