package map.panel.ui.altaVan.domain

import org.threeten.bp.ZonedDateTime

/**
 * Date events carry the chosen time as date; the object events carry no data.
 */
sealed class DatePickerEvent {
    /**
     * Carries whether the account is incomplete, matching accountIncomplete in the picker state.
     */
    data class Account(val incomplete: Boolean) : DatePickerEvent()
    data class StartDate(val date: ZonedDateTime) : DatePickerEvent()
    data class PreselectStartDate(val date: ZonedDateTime) : DatePickerEvent()
    data class EndDate(val date: ZonedDateTime) : DatePickerEvent()
    object ConfirmEvent : DatePickerEvent()
    object CancelEvent : DatePickerEvent()
    object ResetEvent : DatePickerEvent()
}
