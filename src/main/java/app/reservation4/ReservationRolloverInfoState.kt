/*
 * Bundles the reservation details and the rollover dialog state into one value; the defaults mean
 * no reservation and a hidden dialog.
 */
package app.reservation4

import reservation.data.dto.ReservationInfoDto

class ReservationRolloverInfoState(
    val reservationInfo: ReservationInfoDto? = null,
    val rolloverDialogState: RolloverDialogState = RolloverDialogState.Hide
) {

    /**
     * Both fields are compared by value, so distinct instances with equal parts are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReservationRolloverInfoState) return false

        if (reservationInfo != other.reservationInfo) return false
        if (rolloverDialogState != other.rolloverDialogState) return false

        return true
    }

    override fun hashCode(): Int {
        // A null reservationInfo hashes to 0, matching equals treating two nulls as equal.
        var result = reservationInfo?.hashCode() ?: 0
        result = 31 * result + rolloverDialogState.hashCode()
        return result
    }

    override fun toString(): String =
        "ReservationRolloverInfoState(reservationInfo=$reservationInfo," +
            " rolloverDialogState=$rolloverDialogState)"
}
