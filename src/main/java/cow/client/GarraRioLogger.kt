package cow.client

import com.jakewharton.rxrelay3.ReplayRelay
import java.lang.System.currentTimeMillis
import kh.Keep
import ot.AnalyticsTracker

/**
 * We expect user to tap on start rental button several times (normally 3) in the row during
 * [BUFFER_TO_LOG_EVENTS_MILLIS] time interval.
 */
@Keep
class GarraRioLogger(private val analytics: AnalyticsTracker) {

    /**
     * Holds only the last 3 timestamps, so getValues returns at most 3 values, oldest first.
     */
    private val subject = ReplayRelay.createWithSize<Long>(3)

    fun logRequest() {
        subject.accept(currentTimeMillis())

        // Fires only once 3 taps are buffered. Example: taps at 0, 400 and 900 ms give 900 < 1000
        // and track; 0, 600 and 1200 ms do not. A fourth quick tap evicts the oldest and can track
        // again.
        subject.getValues(emptyArray<Long>()).takeIf { it.size == 3 }?.let { (first, _, last) ->
            if (last - first < BUFFER_TO_LOG_EVENTS_MILLIS) {
                analytics.track(AnalyticsTracker.Event.GarraRio)
            }
        }
    }

}

/**
 * Milliseconds between the first and third buffered tap.
 */
private const val BUFFER_TO_LOG_EVENTS_MILLIS = 1000
