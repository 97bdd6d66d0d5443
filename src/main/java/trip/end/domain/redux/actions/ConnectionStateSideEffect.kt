/*
 * Turns the rental connectivity monitor's connection states into SyveFenAction values for the
 * redux flow. invoke() hands the monitor's stream to the shared Factory. The Factory drops
 * consecutive repeats, discards ReliableState and maps every remaining state to RentalEndedAck.
 * Nothing is emitted until the returned Observable is subscribed.
 */
package trip.end.domain.redux.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import scopes.Injectable
import trip.ConnectionState
import trip.RentalConnectivityMonitor
import trip.end.domain.redux.SyveFenAction

@Injectable
class ConnectionStateSideEffect(private val rentalConnectivityModeProvider: RentalConnectivityMonitor)
    : () -> Observable<SyveFenAction> {

    override fun invoke(): Observable<SyveFenAction> =
            factory.mapConnectionState(rentalConnectivityModeProvider.connectionStates)

    class Factory {
        // distinctUntilChanged runs before the filter, so the order matters. With states A, A,
        // ReliableState, B, the filter sees A, ReliableState, B and two RentalEndedAck actions
        // come out. A return to A after B counts as a change again.
        fun mapConnectionState(connectionState: Observable<ConnectionState>): Observable<SyveFenAction> =
                connectionState
                        .distinctUntilChanged()
                        .filter(NotDisconnectedFilter)
                        .map(ConnectionStateToAction)

        object NotDisconnectedFilter : Predicate<ConnectionState> {
            override fun test(it: ConnectionState): Boolean =
                    it != ConnectionState.ReliableState
        }

        object ConnectionStateToAction : Function<ConnectionState, SyveFenAction> {
            override fun apply(it: ConnectionState): SyveFenAction =
                SyveFenAction.RentalEndedAck
        }
    }

    companion object {
        private val factory = Factory()
    }

}
