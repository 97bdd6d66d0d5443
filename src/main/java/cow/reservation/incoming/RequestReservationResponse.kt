/*
 * Closed result of a reservation request: success holds the CowReservation, and failure keeps the
 * vin with its ErrorDto list.
 */
package cow.reservation.incoming

import alvarix.error.ErrorDto
import cow.reservation.CowReservation

sealed class RequestReservationResponse {
    data class RequestReservationSuccess(
        val reservation: CowReservation
    ) : RequestReservationResponse()

    data class RequestReservationFailed(
        val vin: String,
        val errors : List<ErrorDto>
    ) : RequestReservationResponse()
}
