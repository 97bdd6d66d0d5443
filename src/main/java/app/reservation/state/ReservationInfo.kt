package app.reservation.state

import app.reservation4.RolloverDialogState

/**
 * Holds information about the current reservation.
 *
 * @property isShowLoyaltyInvitation whether the loyalty invitation should be shown
 * @property isOverNightReservation indicates whether the reservation is an overnight one or not
 * @property freeReservationTime reservation period that is not charged
 * @property extraPrice price for additional minute of reservation after [freeReservationTime]
 * @property extraMinutes number of minutes that are charged for the current reservation after free time
 * @property rolloverPricePerMin price per min of the next reservation
 * @property rolloverDialogState state of the reservation rollover dialog
 * @property isRolloverAllowed `true` if rollover was allowed for the current reservation
 */
data class ReservationInfo(
    val isShowLoyaltyInvitation: Boolean,
    val isOverNightReservation: Boolean,
    val freeReservationTime: String,
    val extraPrice: String,
    val extraMinutes: String,
    val rolloverPricePerMin: String?,
    val rolloverDialogState: RolloverDialogState,
    val isRolloverAllowed: Boolean
)
