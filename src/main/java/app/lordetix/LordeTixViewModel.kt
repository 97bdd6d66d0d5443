/*
 * Exposes the base countdown stream after one extra mapping step: a reservation carrying an
 * overnight special reservation becomes Hide while overnight hours remain. Hide values and all
 * other reservations pass through unchanged.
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
import reservation.model.SpecialReservation
import ui.contracts.BooleanStateSource

@Injectable
class LordeTixViewModel(
    lordeTixModel: ReservationTypeCountdownInteractor,
    cowDriverStateRepository: DriverStateObserver,
    mapModel: BooleanStateSource,
    networkConnectivityProvider: NetworkConnectivityProvider
) : CountdownViewModelBase(
    networkConnectivityProvider,
    lordeTixModel,
    cowDriverStateRepository,
    mapModel
) {
    val countdownStates: Observable<CountdownState>

    init {
        // Applied to every combined emission, so toggling pause or map zoom also re-runs the
        // overnight check.
        countdownStates = combinedState.map(ClearOvernightReservationMapper)
    }

    private object ClearOvernightReservationMapper : Function<CountdownState, CountdownState> {
        override fun apply(state: CountdownState): CountdownState {
            return when (state) {
                Hide -> state
                is Reservation -> {
                    val specialReservation = state.reservedVehicle.reservation.specialReservation
                    // Hides only while remainingHoursOvernight is above zero; for example, 3 gives
                    // Hide, while 0 lets the reservation countdown show.
                    if (specialReservation is SpecialReservation.Overnight &&
                        specialReservation.remainingHoursOvernight > 0
                    )
                        Hide
                    else
                        state
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
