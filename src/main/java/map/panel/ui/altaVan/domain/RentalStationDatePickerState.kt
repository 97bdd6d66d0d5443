/*
 * Holds the picker's state: whether the account is incomplete, and each chosen date with its own
 * validity flag, all defaulting to null or false.
 */
package map.panel.ui.altaVan.domain

import org.threeten.bp.ZonedDateTime

data class RentalStationDatePickerState(
    val accountIncomplete: Boolean = false,
    val startDate: ZonedDateTime? = null,
    val startDateValid: Boolean = false,
    val endDate: ZonedDateTime? = null,
    val endDateValid: Boolean = false
)
