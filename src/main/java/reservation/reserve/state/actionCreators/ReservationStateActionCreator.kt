/*
 * Maps every reservation state to one action: ClearEvent unless the state's single event is
 * RefreshEvent, which gives none. Each Maybe finishes at once, so the switch never cancels pending
 * work.
 */
package reservation.reserve.state.actionCreators

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import reservation.domain.state.SingleEvent
import reservation.reserve.state.ReservationAction
import app.reservation.state.ReservationState

@Injectable
class ReservationStateActionCreator : Function1<Observable<ReservationState>, Observable<ReservationAction>> {

    override fun invoke(recursiveState: Observable<ReservationState>): Observable<ReservationAction> =
        recursiveState
            .switchMapMaybe { state ->
                if (state.singleEvent == SingleEvent.RefreshEvent) {
                    Maybe.empty<ReservationAction>()
                } else {
                    Maybe.just<ReservationAction>(ReservationAction.ClearEvent)
                }
            }
}
