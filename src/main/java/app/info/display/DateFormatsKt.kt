/*
 * Extension functions turn threetenbp date-time values, durations and epoch-millisecond longs into
 * display strings, and parse a yyyy-MM-dd string back into a ZonedDateTime. The combined
 * formatters join a relative day label with a short localized time. That label comes from
 * formatRelativeZonedDateTime or formatRelativeOffsetDateTime, so those two functions decide the
 * day wording for every joined result.
 */
package app.info.display

import android.annotation.SuppressLint
import android.content.Context
import common.utils.R
import datetime.isInNextWeek
import datetime.isToday
import datetime.isTomorrow
import datetime.isYesterday
import java.text.SimpleDateFormat
import java.util.Locale
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * The pattern and default locale are fixed once, when this file's top-level state is first
 * initialized, so a later locale change does not reach formatTimestamp; the lint warning about
 * that is suppressed.
 */
@SuppressLint("ConstantLocale")
private val timestampFormat = SimpleDateFormat("dd-MM HH:mm:ss.SSS", Locale.getDefault())

fun ZonedDateTime.formatShortDateTime(): String = format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))

fun ZonedDateTime.formatDayMonth(): String = format(DateTimeFormatter.ofPattern("dd/MM"))

fun ZonedDateTime.formatLongDate(): String = format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))

fun YearMonth.formatMonthYear(): String = format(DateTimeFormatter.ofPattern("MMMM yyyy"))

fun LocalDateTime.formatShortTime(): String = format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))

fun ZonedDateTime.formatZonedTime(): String = format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))

fun ZonedDateTime.formatWithDash(context: Context): String =
    joinZonedDateTime(context, " – ", FormatStyle.LONG)

fun ZonedDateTime.formatShortWithDash(context: Context): String =
    joinZonedDateTime(context, " – ", FormatStyle.SHORT)

fun OffsetDateTime.formatZonedDateTimeShort(context: Context): String =
    joinOffsetDateTime(context, ", ", FormatStyle.SHORT)

fun ZonedDateTime.formatZonedDateTimeShort(context: Context): String =
    joinZonedDateTime(context, ", ", FormatStyle.SHORT)

/**
 * Builds the relative day label, then the separator, then the short time, for example the today
 * string, then " – ", then the time.
 */
private fun ZonedDateTime.joinZonedDateTime(
    context: Context,
    separator: String,
    dateFormat: FormatStyle
): String = formatRelativeZonedDateTime(context, dateFormat) + separator + formatZonedTime()

private fun OffsetDateTime.joinOffsetDateTime(
    context: Context,
    separator: String,
    dateFormat: FormatStyle
): String = formatRelativeOffsetDateTime(context, dateFormat) + separator + formatOffsetTime()

/**
 * Branch order settles overlaps: a date that matches both tomorrow and the next week gets the
 * tomorrow label because earlier branches win. Only dates that match no branch fall through to the
 * localized date in the given style.
 */
private fun LocalDateTime.formatRelativeLocalDateTime(context: Context, style: FormatStyle): String {
    return when {
        isToday() -> context.getString(R.string.today)
        isYesterday() -> context.getString(R.string.yesterday)
        isTomorrow() -> context.getString(R.string.tomorrow)
        // Inside the next week only the full weekday name is shown, with no day or month numbers.
        isInNextWeek() -> format(DateTimeFormatter.ofPattern("EEEE", Locale.getDefault()))
        else -> format(DateTimeFormatter.ofLocalizedDate(style))
    }
}

fun LocalDateTime.formatRelativeLocalDateTimeLong(context: Context): String {
    return formatRelativeLocalDateTime(context, FormatStyle.LONG)
}

fun OffsetDateTime.formatOffsetTime(): String = format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))

fun OffsetDateTime.formatRelativeOffsetDateTime(context: Context, style: FormatStyle): String {
    return when {
        isToday() -> context.getString(R.string.today)
        isYesterday() -> context.getString(R.string.yesterday)
        isTomorrow() -> context.getString(R.string.tomorrow)
        isInNextWeek() -> format(DateTimeFormatter.ofPattern("EEEE", Locale.getDefault()))
        else -> format(DateTimeFormatter.ofLocalizedDate(style))
    }
}

fun ZonedDateTime.formatRelativeZonedDateTime(context: Context, style: FormatStyle): String {
    return when {
        isToday() -> context.getString(R.string.today)
        isYesterday() -> context.getString(R.string.yesterday)
        isTomorrow() -> context.getString(R.string.tomorrow)
        isInNextWeek() -> format(DateTimeFormatter.ofPattern("EEEE", Locale.getDefault()))
        else -> format(DateTimeFormatter.ofLocalizedDate(style))
    }
}

fun ZonedDateTime.formatRelativeZonedDateTimeShort(context: Context): String {
    return formatRelativeZonedDateTime(context, FormatStyle.SHORT)
}

fun Context.formatDurationLocalized(duration: Duration): String {
    // A part is kept only when it is positive, so zero parts drop out. For example, 1 day 0 hours
    // 45 minutes yields just the day and minute strings joined by a space, and a duration under
    // one minute yields an empty string.
    val days = duration.toDaysPart().takeIf { it > 0 }?.let { getString(R.string.days_abbr, it.toLong()) }
    val hours = duration.toHoursPart().takeIf { it > 0 }?.let { getString(R.string.hours_abbr, it) }
    val minutes = duration.toMinutesPart().takeIf { it > 0 }?.let { getString(R.string.min_abbr, it) }
    return listOfNotNull(days, hours, minutes).joinToString(" ")
}

/**
 * The receiver is read as epoch milliseconds and rendered as day-month, then time with
 * milliseconds, in the default time zone.
 */
fun Long.formatTimestamp(): String {
    return timestampFormat.format(this)
}

/**
 * A null receiver gives null, and text not in yyyy-MM-dd form makes LocalDate.parse throw. The
 * result is midnight of that day in the system default zone.
 */
fun String?.parseIsoDate(): ZonedDateTime? {
    return this?.let {
        LocalDate
            .parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            .atStartOfDay(ZoneId.systemDefault())
    }
}
