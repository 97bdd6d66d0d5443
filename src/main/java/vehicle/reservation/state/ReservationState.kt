/*
 * A reservation is either inactive or active with the minutes left on it.
 */
package vehicle.reservation.state

sealed class ReservationState {
    object ReservationInactive : ReservationState()
    data class ReservationActive(val minutesLeft: Int) : ReservationState()
}
