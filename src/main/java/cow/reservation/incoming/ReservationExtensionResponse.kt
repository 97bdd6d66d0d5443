/*
 * Closed success-or-failure result of extending a reservation, carrying no data.
 */
package cow.reservation.incoming

sealed class ReservationExtensionResponse {
    object ReservationExtensionSuccess : ReservationExtensionResponse()
    object ReservationExtensionFailed : ReservationExtensionResponse()
}
