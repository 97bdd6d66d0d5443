/*
 * A private singleton callback that accepts a Boolean and ignores it.
 */
package trip.summary.ui

private object TripSummaryPageNoOpBooleanAction : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
