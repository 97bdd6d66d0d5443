package app.info.display

import android.content.Context
import common.utils.R
import java.util.concurrent.TimeUnit

/**
 * Class responsible for formatting durations.
 * Intended to be used as a singleton instance.
 */
object DurationFormatter {

    /**
     * Reads the five unit strings from resources and delegates, so the formatting logic can be
     * used without a Context.
     */
    fun formatDuration(
        context: Context,
        duration: MultiUnitDuration
    ): String {

        // Strings to use in formatting times.
        val globalDayLong = context.getString(R.string.day_long)
        val globalDays = context.getString(R.string.days)
        val globalHourLong = context.getString(R.string.hour_long)
        val globalHours = context.getString(R.string.hours)
        val globalMinutes = context.getString(R.string.minutes)

        return formatDurationParts(
            globalDayLong, globalDays, globalHourLong,
            globalHours, globalMinutes, duration
        )
    }

    fun formatDurationParts(
        globalDayLong: String,
        globalDays: String,
        globalHourLong: String,
        globalHours: String,
        globalMinutes: String,
        duration: MultiUnitDuration
    ): String {

        // Only DAYS, HOURS and MINUTES have strings; any other unit throws
        // IllegalArgumentException before formatting.
        require(duration.units.all { it in setOf(TimeUnit.MINUTES, TimeUnit.HOURS, TimeUnit.DAYS) }) {
            "Unsupported duration time units! Can only use DAYS, HOURS and MINUTES"
        }

        // Becomes false once any part is emitted; a zero amount is kept only when it falls on the
        // last unit and nothing came before it.
        var hasNoDurationParts = true

        // Output runs from the largest unit to the smallest, and the last element decides which
        // zero can still be shown.
        val orderedUnits = duration.units.sortedDescending()

        return orderedUnits.mapNotNull { unit ->
            val (unitLong, units) = when (unit) {
                TimeUnit.DAYS    -> globalDayLong  to globalDays
                TimeUnit.HOURS   -> globalHourLong to globalHours
                // Minutes use the same "%s" pattern for one and many, so singular and plural read
                // alike.
                TimeUnit.MINUTES -> "%s $globalMinutes" to "%s $globalMinutes"
                // Does nothing as should be prevented earlier due to time unit check.
                else -> return@mapNotNull null
            }

            // Must apply the string amounts separately to format %s properly.
            duration.getDuration(unit)
                ?.let { amount ->
                    val thisAmount = when {
                        // A zero amount is only shown for the last unit when nothing else is displayed.
                        amount.toLong() <= 0 && (!hasNoDurationParts || unit != orderedUnits.last()) -> null
                        else -> amount
                    }

                    // An amount of exactly 1 picks the singular string; e.g. 1 day, 3 hours, 0
                    // minutes gives the DAYS singular then the HOURS plural, and minutes are
                    // dropped.
                    thisAmount?.let { it.toLong() to if (it.toLong() == 1L) unitLong else units }
                }
                ?.also {
                    // Set only after a part survives the zero filter, so skipped units never block
                    // a later zero.
                    hasNoDurationParts = false
                }
                ?.let { (amount, unitDisplay) ->
                    String.format(unitDisplay, amount)
                }
        }
        .joinToString(" ")
    }

}
