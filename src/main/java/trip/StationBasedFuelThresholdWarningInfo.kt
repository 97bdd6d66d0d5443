/*
 * Holds the fuel threshold text, its fee amount and the currency of that fee.
 */
package trip

import java.util.Currency

data class StationBasedFuelThresholdWarningInfo(
  val fuelThreshold: String,
  val fuelThresholdFee: Double,
  val currency: Currency
)
