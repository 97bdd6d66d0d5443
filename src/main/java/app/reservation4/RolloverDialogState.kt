/*
 * Hide carries no data; Show carries rollover terms plus a free reservation duration.
 */
package app.reservation4

sealed class RolloverDialogState {
    data object Hide : RolloverDialogState()

    data class Show(
        val reservationInfo: RolloverInfo,
        val freeReservationDuration: Long
    ) : RolloverDialogState()
}
