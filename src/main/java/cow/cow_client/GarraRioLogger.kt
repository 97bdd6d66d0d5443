/*
 * Tracks a RentalStartPressed analytics event on each request that completes three requests within
 * one second.
 */
package cow.cow_client

import com.jakewharton.rxrelay3.ReplayRelay
import javax.inject.Singleton
import app.config.AnalyticsTracker

private const val BUFFER_TO_LOG_EVENTS_MILLIS = 1000

@Singleton
class GarraRioLogger(private val analytics: AnalyticsTracker) {

    // Holds the timestamps of the three most recent requests
    private val subject = ReplayRelay.createWithSize<Long>(3)

    fun logRequest() {
        subject.accept(System.currentTimeMillis())

        val list = subject.getValues(arrayOf<Long>())
        // Needs three stored times; at 100, 400 and 900 ms the span is 800, under 1000, so the
        // event fires.
        if (list.size == 3) {
            when {
                (list[2] - list[0]) < BUFFER_TO_LOG_EVENTS_MILLIS -> {
                    analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.RentalStartPressed)
                }
            }
        }
    }
}
