/*
 * Models the rollover dialog's state as either Loading or Display, which pairs the shown price
 * offers with the reservation's rollover dialog state.
 */
package rollover.dialog

import pricing.domain.PriceDisplayState
import app.reservation4.RolloverDialogState as ReservationRolloverDialogState

sealed class RolloverDialogState {
    data object Loading : RolloverDialogState()
    data class Display(
        val displayedOffers: PriceDisplayState.Display,
        val reservationRolloverDialogState: ReservationRolloverDialogState,
    ) : RolloverDialogState()
}
