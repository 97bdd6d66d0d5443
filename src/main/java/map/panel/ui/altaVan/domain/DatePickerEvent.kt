package map.panel.ui.altaVan.domain

import org.threeten.bp.ZonedDateTime

/**
 * Date events carry the chosen time as it; the object events carry no data.
 */
sealed class DatePickerEvent {
    /**
     * Carries whether the account is incomplete, matching accountIncomplete in the picker state.
     */
    data class Account(val incomplete: Boolean) : DatePickerEvent()
    data class StartDate(val it: ZonedDateTime) : DatePickerEvent()
    data class PreselectStartDate(val it: ZonedDateTime) : DatePickerEvent()
    data class EndDate(val it: ZonedDateTime) : DatePickerEvent()
    object ConfirmEvent : DatePickerEvent()
    object CancelEvent : DatePickerEvent()
    object ResetEvent : DatePickerEvent()
}
