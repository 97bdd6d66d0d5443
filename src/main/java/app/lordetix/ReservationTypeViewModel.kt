/*
 * Exposes the base countdown stream with every special reservation hidden: any Reservation whose
 * reservation has a non-null specialReservation becomes Hide, and other values pass through. The
 * LordeTix variant hides only overnight reservations that have hours left, whereas this one hides
 * all of them.
 */
package app.lordetix

import app.privilor.DriverStateObserver
import app.reservation.di.ReservationTypeCountdownInteractor
import io.reactivex.rxjava3.core.Observable
import connectivity.NetworkConnectivityProvider
import io.reactivex.rxjava3.functions.Function
import scopes.Injectable
import map.countdown.CountdownState
import map.countdown.CountdownState.Hide
import map.countdown.CountdownState.Reservation
import ui.contracts.BooleanStateSource

@Injectable
class ReservationTypeViewModel(
    reservationTypeCountdownInteractor: ReservationTypeCountdownInteractor,
    cowDriverStateRepository: DriverStateObserver,
    mapModel: BooleanStateSource,
    networkConnectivityProvider: NetworkConnectivityProvider
) : CountdownViewModelBase(
    networkConnectivityProvider,
    reservationTypeCountdownInteractor,
    cowDriverStateRepository,
    mapModel
) {
    val countdownStates: Observable<CountdownState>

    init {
        // Runs on every combined emission, so the special-reservation check is repeated whenever
        // any source changes.
        countdownStates = combinedState.map(ClearSpecialReservationMapper)
    }

    private object ClearSpecialReservationMapper : Function<CountdownState, CountdownState> {
        override fun apply(state: CountdownState): CountdownState {
            return when (state) {
                Hide -> state
                is Reservation ->
                    if (state.reservedVehicle.reservation.specialReservation != null)
                        Hide
                    else
                        state
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

}
