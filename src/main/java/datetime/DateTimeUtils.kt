/*
 * Extension helpers for ThreeTenBP date-time types that measure gaps between moments, run day
 * checks and convert between zones. Each day check takes the receiver's own calendar date and
 * tests it against a half-open range of dates counted from the system clock's today. The
 * conversions keep the instant and change only the zone.
 */
package datetime

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Both sides lose their zones, so this counts wall-clock units; the result is positive when
 * targetDate is after now, and partial units are dropped.
 */
fun ChronoUnit.unitsBetween(targetDate: ZonedDateTime, now: ZonedDateTime = ZonedDateTime.now()) = between(now.toLocalDateTime(), targetDate.toLocalDateTime())

fun Long.toZonedDateTime() = ZonedDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())

fun ZonedDateTime.daysBetween(endDate: ZonedDateTime) : Int {
    // Counts whole days, truncated toward zero; the Long result is narrowed to Int.
    return ChronoUnit.DAYS.between(this, endDate).toInt()
}

fun ZonedDateTime.daysUntil() : Int {
    return ChronoUnit.DAYS.between(ZonedDateTime.now(), this).toInt()
}

private fun LocalDate.isInDayRange(startDifferenceToToday: Int,
                                   endDifferenceToToday: Int): Boolean {
    val startDate = LocalDate.now().plusDays(startDifferenceToToday.toLong())
    val endDate = LocalDate.now().plusDays(endDifferenceToToday.toLong())
    // Infix or binds tighter than &&, giving start <= date < end; e.g. with today the 10th, (-1,
    // 0) accepts only the 9th.
    return (this.isAfter(startDate) or this.isEqual(startDate) && this.isBefore(endDate))
}

private fun LocalDate.isInNextWeek() = isInDayRange(0, 7)

fun LocalDateTime.isInNextWeek() = this.toLocalDate().isInNextWeek()

fun OffsetDateTime.isInNextWeek() = this.toLocalDate().isInNextWeek()

fun ZonedDateTime.isInNextWeek() = this.toLocalDate().isInNextWeek()

fun OffsetDateTime.isInPast() = this < OffsetDateTime.now()

private fun LocalDate.isToday() = isInDayRange(0, 1)

fun LocalDateTime.isToday() = this.toLocalDate().isToday()

fun OffsetDateTime.isToday() = this.toLocalDate().isToday()

fun ZonedDateTime.isToday() = this.toLocalDate().isToday()

private fun LocalDate.isTomorrow() = isInDayRange(1, 2)

fun LocalDateTime.isTomorrow() = this.toLocalDate().isTomorrow()

fun OffsetDateTime.isTomorrow() = this.toLocalDate().isTomorrow()

fun ZonedDateTime.isTomorrow() = this.toLocalDate().isTomorrow()

private fun LocalDate.isYesterday() = isInDayRange(-1, 0)

fun LocalDateTime.isYesterday() = this.toLocalDate().isYesterday()

fun OffsetDateTime.isYesterday() = this.toLocalDate().isYesterday()

fun ZonedDateTime.isYesterday() = this.toLocalDate().isYesterday()

fun ZonedDateTime.toSystemZone(): ZonedDateTime {
    return this.withZoneSameInstant(ZoneId.systemDefault())
}

fun OffsetDateTime.toLocalDateTimeInZone(zoneId: ZoneId): LocalDateTime {
    // The offset comes from the zone's rules at this instant, so daylight-saving shifts are
    // respected.
    return this.withOffsetSameInstant(zoneId.rules.getOffset(this.toInstant()))
            .toLocalDateTime()
}

fun ZonedDateTime.toZone(zoneId: ZoneId): ZonedDateTime {
    return this.withZoneSameInstant(zoneId)
}
