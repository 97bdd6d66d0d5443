/*
 * Folds each ReservationAction into a new ReservationState as a pure function: invoke picks a
 * helper per action type, and each helper returns a copy instead of changing the state in place.
 * reserveRequest marks a pending reservation, cancellationRequest a pending cancellation and
 * activeReservation the vehicle held, while singleEvent carries one-off signals for the UI.
 * ReservationRequested goes to the reduce extension, which decides whether a new request may
 * start.
 */
package reservation.reserve.state

import app.reservation.state.Cancelling
import app.reservation.state.ReservationState
import reservation.domain.state.SingleEvent
import reservation.reserve.state.ReservationAction.*
import reservation.reserve.state.ReservationAction.ReservationFailure.*

object ReservationReducer : (ReservationState, ReservationAction) -> ReservationState {
    // The when is an expression with no else branch, so every ReservationAction subtype must be
    // listed; a new subtype will not compile until it has a branch here.
    override fun invoke(state: ReservationState, action: ReservationAction): ReservationState {
        return when (action) {
            ClearEvent -> {
                state.clearEventAndRefresh()
            }
            ClearReservation -> {
                state.clearReservedVehicle()
            }
            is SetReservedFlexPriceOffers -> state
            is ServerReservationUpdate -> {
                // Takes the server's view of the active reservation and leaves pending requests
                // and singleEvent untouched.
                state.copy(activeReservation = action.reservedVehicle)
            }
            is ReservationRequested -> {
                state.reduce(action)
            }
            is ReservationSuccess -> {
                state.setSuccessfulReservation(action)
            }
            is ReservationFailure -> {
                state.setFailedReservation(action)
            }
            is DismissReservation -> {
                state.setDismissedReservation()
            }
            is ReservationCancellationRequested -> {
                state.setCancellingReservation(action)
            }
            is ReservationCancellationFailed -> {
                state.setFailedCancellation()
            }
        }
    }

    private fun ReservationState.clearEventAndRefresh(): ReservationState =
        this.copy(singleEvent = SingleEvent.RefreshEvent)

    // Unlike ClearEvent, this also drops activeReservation; both set RefreshEvent.
    private fun ReservationState.clearReservedVehicle(): ReservationState =
        this.copy(activeReservation = null, singleEvent = SingleEvent.RefreshEvent)

    // Clearing reserveRequest ends the pending request, but activeReservation is now set. reduce
    // therefore still turns away new requests until ClearReservation or DismissReservation drops
    // it.
    private fun ReservationState.setSuccessfulReservation(action: ReservationSuccess): ReservationState =
        this.copy(
            activeReservation = action.reservedVehicle,
            singleEvent = SingleEvent.SuccessfulReservation(action.reservedVehicle, action.pricing, action.userLocation),
            reserveRequest = null
        )

    // Every failure clears reserveRequest and leaves activeReservation as it was. The event
    // depends on the failure type; for example, ConcurrentBooking shows the same toast reason that
    // reduce raises itself.
    private fun ReservationState.setFailedReservation(action: ReservationFailure): ReservationState =
        this.copy(
            singleEvent = when (action) {
                UserLoggedOut -> SingleEvent.ResetEvent
                TncsDeclined -> SingleEvent.RefreshEvent
                IncompleteAccount -> SingleEvent.DismissEvent
                is ReservationServerRejection -> SingleEvent.DisplayToastMessage(action.message)
                is ConcurrentBooking -> SingleEvent.DisplayToast(SingleEvent.DisplayToast.Reason.ConcurrentBooking)
                is ConsecutiveReservation -> SingleEvent.ConsecutiveReservation(action.vehicle)
            },
            reserveRequest = null
        )

    // Clears the active reservation and any pending cancellation but does not touch
    // reserveRequest.
    private fun ReservationState.setDismissedReservation(): ReservationState =
        this.copy(
            activeReservation = null,
            singleEvent = SingleEvent.DisplayToast(SingleEvent.DisplayToast.Reason.ReservationCancelled),
            cancellationRequest = null
        )

    // Only records the pending cancellation; activeReservation stays set until DismissReservation
    // arrives.
    private fun ReservationState.setCancellingReservation(action: ReservationCancellationRequested): ReservationState =
        this.copy(
            cancellationRequest = Cancelling(action.vehicle, action.reason)
        )

    // Drops the pending cancellation but keeps activeReservation, so the vehicle stays reserved
    // after the toast is shown.
    private fun ReservationState.setFailedCancellation(): ReservationState =
        this.copy(
            singleEvent = SingleEvent.DisplayToast(SingleEvent.DisplayToast.Reason.ReservationCancellationFailed),
            cancellationRequest = null
        )
}
