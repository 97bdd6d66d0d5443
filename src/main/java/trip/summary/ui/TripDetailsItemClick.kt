/*
 * Turns a trip summary row into a no-argument click callback that passes that row's analytics
 * event to the given handler.
 */
package trip.summary.ui

import app.config.AnalyticsTracker.AnalyticsEvent

private class TripDetailsItemClick(
    private val onClickAction: (AnalyticsEvent) -> Unit,
    private val item: TripSummaryItem
) : () -> Unit {
    override fun invoke() = onClickAction.invoke(item.metric)
}
