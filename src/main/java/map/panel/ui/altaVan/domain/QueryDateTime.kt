/*
 * Describes what the date picker is being asked for: nothing, a start date, or an end date that
 * also carries a minimum duration in minutes.
 */
package map.panel.ui.altaVan.domain

import org.threeten.bp.ZonedDateTime

sealed class QueryDateTime {
    object QueryNone : QueryDateTime()
    data class QueryStartDateTime(val presetDate: ZonedDateTime, val minDateTime: ZonedDateTime) : QueryDateTime()
    data class QueryEndDateTime(val presetDate: ZonedDateTime, val minDateTime: ZonedDateTime, val minDurationMinutes: Long) : QueryDateTime()
}
