/*
 * Records the time of each request and tracks an analytics action when three requests in a row
 * fall within BUFFER_TO_LOG_EVENTS_MILLIS.
 */
package com.prironia.cow.client

import com.prironia.analytics.Analytics
import com.jakewharton.rxrelay3.ReplayRelay

internal class GarraRioLogger(
    private val analytics: Analytics
) {

    // Keeps the timestamps of the last three requests.
    private val subject = ReplayRelay.Q1<Long>(3)

    fun logRequest() {
        subject.accept(System.currentTimeMillis())
        subject.getValues(arrayOf<Long>())
            .takeIf { it.size == 3 }
            ?.let { timestamps ->
                if (timestamps[2] - timestamps[0] < BUFFER_TO_LOG_EVENTS_MILLIS)
                    analytics.trackAction("START_RENTAL_FAST_REQUESTS")
            }
    }
}
