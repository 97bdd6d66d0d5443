/*
 * Models the three rows of the trip summary: total cost, duration and distance. Each subclass
 * carries only its formatted value string. It fixes its sort position, label string resource and
 * the analytics event sent for it.
 */
package trip.summary.ui

import app.config.AnalyticsTracker.AnalyticsEvent
import feature.trip.survey.R

/**
 * This file defines a sealed class for the data types that
 * will be displayed on the Trip summary
 */
sealed class TripSummaryItem {
    abstract val value: String
    /**
     * Sort key used by TripDetailsComparator: ascending order gives cost (1), then duration (2),
     * then distance (3).
     */
    abstract val order: Int
    abstract val labelRes: Int
    abstract val metric: AnalyticsEvent

    data class TotalCost(override val value: String): TripSummaryItem() {
        override val order = 1
        override val labelRes = R.string.trip_summary_total_cost
        override val metric: AnalyticsEvent = AnalyticsEvent.TripSummaryPrice
    }

    data class Duration(override val value: String): TripSummaryItem() {
        override val order = 2
        override val labelRes = R.string.trip_summary_duration
        override val metric: AnalyticsEvent = AnalyticsEvent.TripSummaryDuration
    }

    data class Distance(override val value: String): TripSummaryItem() {
        override val order = 3
        override val labelRes = R.string.trip_summary_distance
        override val metric: AnalyticsEvent = AnalyticsEvent.TripSummaryDistance
    }
}
