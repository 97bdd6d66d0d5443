/*
 * Holds the active reservation, pending reserve and cancel requests, and a single event.
 */
package app.reservation.state

import reservation.domain.state.SingleEvent
import reservation.model.ReservedVehicle

data class ReservationState(
    val activeReservation: ReservedVehicle? = null,
    val singleEvent: SingleEvent,
    val reserveRequest: Reserving? = null,
    val cancellationRequest: Cancelling? = null
) {
    /**
     * Shows only vehicle vins, not whole objects; any null reservation or request prints null.
     */
    override fun toString(): String {
        return "ReservationState(activeReservation=${activeReservation?.vehicle?.vin}, singleEvent=${singleEvent}, reserveRequest=${reserveRequest?.vehicle?.vin}, cancellationRequest=${cancellationRequest?.vehicle?.vin})"
    }
}
