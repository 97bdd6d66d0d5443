/*
 * Outcome of the how-to-charge check: Visible carries both URLs, Hidden carries none.
 */
package trip.galdevo

sealed class VisibilityState {
    data class Visible(val unplugUrl: String, val chargeUrl: String) : VisibilityState()
    object Hidden : VisibilityState()

}
