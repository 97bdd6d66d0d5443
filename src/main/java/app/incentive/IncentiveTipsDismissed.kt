/*
 * Records, for each of the charge and fuel tips, whether it was dismissed.
 */
package app.incentive

data class IncentiveTipsDismissed(val chargeTipDismissed: Boolean, val fuelTipDismissed: Boolean)
