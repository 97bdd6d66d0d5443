/*
 * A private singleton callback that ignores a nullable Int and a nullable String.
 */
package trip.summary.ui

private object TripSummaryPageNoOpSubmitAction : (Int?, String?) -> Unit {
    override fun invoke(p1: Int?, p2: String?) = Unit
}
