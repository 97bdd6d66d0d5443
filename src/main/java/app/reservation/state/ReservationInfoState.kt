/*
 * Wraps optional reservation details; a default instance carries null info.
 */
package app.reservation.state

data class ReservationInfoState(
    val info: ReservationInfo? = null
)
