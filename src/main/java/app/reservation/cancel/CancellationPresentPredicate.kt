package app.reservation.cancel

import app.reservation.state.ReservationState
import io.reactivex.rxjava3.functions.Predicate as n_2

object CancellationPresentPredicate : n_2<ReservationState> {

    /**
     * Any non-null request counts, whatever its contents.
     */
    override fun test(it: ReservationState) = it.cancellationRequest != null

}
