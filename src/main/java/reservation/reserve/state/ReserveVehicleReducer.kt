/*
 * Turns a ReservationRequested action into a Reserving request, a concurrent-booking toast, or no
 * change, depending on what the state already holds.
 */
package reservation.reserve.state

import app.reservation.state.Reserving
import app.reservation.state.ReservationState
import reservation.domain.state.SingleEvent

/**
 * This is the entry point that ReservationReducer calls for ReservationRequested.
 */
fun ReservationState.reduce(action: ReservationAction.ReservationRequested): ReservationState =
    reserveVehicleIfAvailable(action)

// Starts a reservation only when nothing is pending or active; a request for another vehicle shows a concurrent-booking toast.
private fun ReservationState.reserveVehicleIfAvailable(action: ReservationAction.ReservationRequested): ReservationState =
    if (this.cancellationRequest == null && this.reserveRequest == null && this.activeReservation == null) {
        // Example: with all three fields null, a request for vehicle A sets reserveRequest to
        // Reserving(A, pricing, paymentProfileId). A second request made before the result arrives
        // falls to the branches below.
        copy(
            reserveRequest = Reserving(
                vehicle = action.vehicle,
                pricing = action.pricing,
                paymentProfileId = action.paymentProfileId
            )
        )
    } else if (action.vehicle != this.activeReservation?.vehicle) {
        // activeReservation?.vehicle is null when nothing is active, so a request made while only
        // a reservation or cancellation is pending lands here even for the same vehicle, unless
        // action.vehicle is itself null.
        copy(singleEvent = SingleEvent.DisplayToast(SingleEvent.DisplayToast.Reason.ConcurrentBooking))
    } else {
        // A repeat request for the vehicle already held returns the state unchanged and raises no
        // event.
        this
    }
