package app.reservation.state

import cow.reservation.ReservationCancellation
import model.Vehicle

/**
 * Indicates the [Vehicle] that is currently being cancelled.
 *
 * The reason for the cancellation is also noted here.
 */
data class Cancelling(
    val vehicle: Vehicle,
    val reason: ReservationCancellation
)
