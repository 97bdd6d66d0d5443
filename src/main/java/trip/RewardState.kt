/*
 * A trip reward outcome: either none, or a fuel reward with amount, currency and chargeability.
 */
package trip

import java.util.Currency

sealed class RewardState {
  object NoReward : RewardState()

  data class FuelReward(
    val fuelRewardAmount: Double,
    val currency: Currency,
    val isVehicleChargeable: Boolean,
  ) : RewardState()
}
