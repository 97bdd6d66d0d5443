/*
 * Possible outcomes of asking the system to switch Bluetooth on.
 */
package bluetooth

sealed class EnableResult {
    object Enabled : EnableResult()
    object Cancelled : EnableResult()
    object Failed : EnableResult()
}
