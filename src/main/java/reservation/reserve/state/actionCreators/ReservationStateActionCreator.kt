package reservation.reserve.state.actionCreators

import io.reactivex.rxjava3.core.Maybe as j_2
import io.reactivex.rxjava3.core.Observable as o_2
import scopes.Injectable
import reservation.domain.state.SingleEvent
import reservation.reserve.state.ReservationAction
import app.reservation.state.ReservationState

@Injectable
class ReservationStateActionCreator : Function1<o_2<ReservationState>, o_2<ReservationAction>> {

    /**
     * A refresh event emits nothing; any other state emits ClearEvent, including states that hold
     * no event.
     */
    override fun invoke(recursiveState: o_2<ReservationState>): o_2<ReservationAction> =
        recursiveState
            .switchMapMaybe { state ->
                if (state.singleEvent == SingleEvent.RefreshEvent) {
                    j_2.empty<ReservationAction>()
                } else {
                    j_2.just<ReservationAction>(ReservationAction.ClearEvent)
                }
            }
}
