/*
 * Gives callers one entry point for reservation work. Reservation states come from the store.
 * Reserve, cancel and rental-offer requests are forwarded unchanged to the two action creators,
 * and their results are returned as is.
 */
package reservation.actions

import cow.reservation.ReservationCancellation
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import model.Vehicle
import pricing.data.RentalOffers
import reservation.reserve.state.ReservationStore
import reservation.reserve.state.actionCreators.CancelReservationActionCreator2
import reservation.reserve.state.actionCreators.ReserveGivenVehicleActionCreator
import app.reservation.state.ReservationState

@Injectable
class ReservationActions(
    reservationStore: ReservationStore,
    private val requestReservationActionCreator: ReserveGivenVehicleActionCreator,
    private val requestReservationCancellationActionCreator: CancelReservationActionCreator2
) {

    /**
     * distinctUntilChanged drops a state equal to the previous one by the state's own equals, so
     * subscribers see only changes.
     */
    val reservationStates: Observable<ReservationState> = reservationStore.states.distinctUntilChanged()

    /**
     * This and reserveWithPaymentProfile call different creator methods, and only the second
     * passes a payment profile id.
     */
    fun reserve(vehicle: Vehicle) =
        requestReservationActionCreator.reserveVehicle(vehicle)

    fun reserveWithPaymentProfile(vehicle: Vehicle, paymentProfileId: Long) =
        requestReservationActionCreator.reserveGivenVehicle(vehicle, paymentProfileId)

    fun cancelReservation(vehicle: Vehicle,
                          reason: ReservationCancellation) =
        requestReservationCancellationActionCreator.cancelReservation(vehicle, reason)

    fun requestRentalOffers(rentalOffers: RentalOffers) =
        requestReservationActionCreator.updateRentalOffers(rentalOffers)
}
