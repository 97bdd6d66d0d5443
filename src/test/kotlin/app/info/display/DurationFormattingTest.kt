/*
 * Checks DurationFormatter's multi-unit text and the context extension formatDurationLocalized.
 * The durations are built as a span of milliseconds between a startTime of 0 and a chosen
 * currentTime.
 */
package app.info.display

import android.content.Context
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Duration

@RunWith(RobolectricTestRunner::class)
class DurationFormattingTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Converts days, hours and minutes to one millisecond span at 1440 minutes a day. For example,
     * 2 days 1 hour 5 min is 2880 + 60 + 5 = 2945 minutes, which is 176,700,000 ms.
     */
    private fun minutes(days: Long, hours: Long, minutes: Long) =
        MultiUnitDuration.create(currentTime = TimeUnit.MINUTES.toMillis(days * 1440 + hours * 60 + minutes), startTime = 0)

    @Test
    fun `parts run from days to minutes, singular for one, and a zero shows only when nothing else does`() {
        assertEquals("1 day 3 hours", DurationFormatter.formatDuration(context, minutes(1, 3, 0)))
        assertEquals("2 days 1 hour 5 min", DurationFormatter.formatDuration(context, minutes(2, 1, 5)))
        assertEquals("0 min", DurationFormatter.formatDuration(context, minutes(0, 0, 0)))
        // a started minute counts as a whole one
        assertEquals("1 min", DurationFormatter.formatDuration(context, MultiUnitDuration.create(500, 0)))
    }

    @Test
    fun `units other than days, hours and minutes are refused`() {
        // This duration is built directly from a map holding a SECONDS part, so the formatter
        // itself has to reject it.
        val seconds = MultiUnitDuration(mapOf(TimeUnit.SECONDS to 5L))
        assertThrows(IllegalArgumentException::class.java) { DurationFormatter.formatDuration(context, seconds) }
    }

    @Test
    fun `the localized duration lists only positive parts`() {
        // 26 * 60 + 5 = 1565 minutes, which is one day, two hours and five minutes, hence "1d 2h
        // 5min". A zero duration gives an empty string, not a zero part.
        assertEquals("1d 2h 5min", context.formatDurationLocalized(Duration.ofMinutes(26 * 60 + 5)))
        assertEquals("", context.formatDurationLocalized(Duration.ZERO))
    }
}
