/*
 * A singleton no-argument callback that does nothing when invoked.
 */
package trip.summary.ui

object LoyaltyBannerAction: () -> Unit {
    override fun invoke() {
    }
}
