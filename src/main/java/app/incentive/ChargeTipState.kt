/*
 * Two states for the charge tip: either shown or hidden.
 */
package app.incentive

sealed class ChargeTipState {
    object ChargeTipShown : ChargeTipState()
    object ChargeTipHidden : ChargeTipState()
}
