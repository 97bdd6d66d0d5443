/*
 * Closed success-or-failure result of cancelling a reservation; neither case carries data.
 */
package cow.reservation.incoming

sealed class CancelReservationResponse {
    object CancelReservationFailed : CancelReservationResponse()
    object CancelReservationSuccess : CancelReservationResponse()
}
