/*
 * Time helpers built on the threeten backport: compare a zone's offset with the local zone's
 * offset, count milliseconds until an expiry, and format a clock time. The "now" and local zone
 * parameters default to the current values, so callers can pass fixed ones instead.
 */
package app.info.display

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.text.SimpleDateFormat
import java.util.Locale

object TimeZoneUtils {
    /**
     * Check if the time zones have the same offset
     */
    fun ZoneId.isSameOffset(
        now: LocalDateTime = LocalDateTime.now(),
        localZoneId: ZoneId = ZoneId.systemDefault(),
    ): Boolean {
        // Both ZonedDateTimes use the same wall-clock time, so the offsets are compared at that
        // moment. Zones that usually match can differ across a daylight-saving change.
        val currentTimeInThisZoneId = ZonedDateTime.of(now, this)
        val currentTimeInLocalZoneId = ZonedDateTime.of(now, localZoneId)
        return currentTimeInThisZoneId.offset == currentTimeInLocalZoneId.offset
    }

    /**
     * Return the milliseconds from [now] until [expiration]
     */
    fun millisUntil(
        expiration: ZonedDateTime,
        now: ZonedDateTime = ZonedDateTime.now()
    ): Long =
        Duration
            .between(now, expiration)
            .toMillis()

    /**
     * "hh" is the 12-hour field and there is no AM/PM marker, so 14:05 formats as 02:05.
     */
    fun formatTime(expiration: ZonedDateTime, locale: Locale): String =
        SimpleDateFormat("hh:mm", locale).format(DateTimeUtils.toDate(expiration.toInstant()))
}
