/*
 * A private singleton callback that accepts an analytics event and discards it.
 */
package trip.summary.ui

import app.config.AnalyticsTracker.AnalyticsEvent

private object TripSummaryPageNoOpMetricAction : (AnalyticsEvent) -> Unit {
    override fun invoke(p1: AnalyticsEvent) = Unit
}
