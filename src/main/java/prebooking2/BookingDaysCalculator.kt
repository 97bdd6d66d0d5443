package prebooking2

import datetime.daysBetween
import org.threeten.bp.ZonedDateTime

// Counts the booked days: the start is shifted by 30 minutes and the first day is counted too
fun ZonedDateTime.countDays(until: ZonedDateTime): Int {
    // E.g. a start at 23:45 and an end the next day count as daysBetween(00:15, end) + 1.
    return plusMinutes(30).daysBetween(until) + 1
}
