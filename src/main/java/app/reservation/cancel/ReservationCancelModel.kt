/*
 * Exposes a marker stream for reservation cancellations and forwards cancel requests to the
 * reservation actions.
 */
package app.reservation.cancel

import cow.reservation.ReservationCancellation
import scopes.InjectableMarker
import io.reactivex.rxjava3.core.Observable
import model.Vehicle
import reservation.actions.ReservationActions

@InjectableMarker
class ReservationCancelModel(
    private val reservationInteractor: ReservationActions
) {

    /**
     * Emits Idle once for each reservation state that has a cancellation request, so subscribers
     * learn that one is present but not its details.
     */
    val state: Observable<Idle> = reservationInteractor
        .reservationStates
        .filter(CancellationPresentPredicate)
        .map(IdleStateMapper)


    fun cancel(vehicle: Vehicle, reason: ReservationCancellation) {
        reservationInteractor.cancelReservation(vehicle, reason)
    }


    companion object {
        object Idle
    }
}
