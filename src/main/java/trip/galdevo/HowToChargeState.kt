/*
 * Either hidden, or visible with the unplug and charge URLs.
 */
package trip.galdevo

sealed class HowToChargeState {
    object Hidden : HowToChargeState()
    data class Visible(val unplugUrl: String, val chargeUrl: String) : HowToChargeState()
}
