package altavan.datedetails

import org.threeten.bp.ZonedDateTime

/**
 * The booked period that the date details show: its start and end, and the location whose city
 * names a different time zone.
 */
data class DateSelection(
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime,
    val locationId: Long
)

/** The station booking's dates, as the booked date details view names them. */
typealias StationDates = DateSelection
