/*
 * A private singleton callback that takes no arguments and does nothing.
 */
package trip.summary.ui

private object TripSummaryPageNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
