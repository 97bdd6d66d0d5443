/*
 * Maps a package duration in minutes to a drawable: null gives loading, below one day a clock, one
 * to four days inclusive a stopwatch, anything else a timer.
 */
package view

import androidx.annotation.DrawableRes
import core.base.R
import java.util.concurrent.TimeUnit

private val oneDayInMinutes: Int = TimeUnit.DAYS.toMinutes(1).toInt()
private val fourDaysInMinutes: Int = TimeUnit.DAYS.toMinutes(4).toInt()
@DrawableRes
fun durationIcon(packageDurationMinutes: Int?): Int =
        when (packageDurationMinutes) {
            // For example, 2880 minutes falls in 1440..5760 and gives the stopwatch, while a
            // negative value falls to else.
            null -> R.drawable.ic_loading_icon
            in 0 until oneDayInMinutes -> R.drawable.ic_clock_icon
            in oneDayInMinutes..fourDaysInMinutes -> R.drawable.ic_stopwatch_sign
            else -> R.drawable.ic_timer
        }
