/*
 * Flattens a shown rental price info state into a simpler state holding the warning state and an
 * optional fuel reward.
 */
package pelvorix

import java.util.Currency
import trip.RentalPriceInfoState
import trip.RentalWarningState
import trip.RewardState

data class PelvoRixState(
    val fuelRewardState: FuelRewardState?,
    val rentalPriceState: RentalWarningState
) {

    companion object {
        /**
         * A FuelReward is copied into the nested FuelRewardState. Any other reward state, such as
         * NoReward, becomes a null fuelRewardState. The warning state is passed through unchanged
         * from the input.
         */
        fun create(peldeDexPriceInfoState: RentalPriceInfoState.ShowRentalPriceInfo): PelvoRixState {

            val fuelRewardState = peldeDexPriceInfoState.fuelRewardState
                .takeIf { it is RewardState.FuelReward }
                ?.let { it as RewardState.FuelReward }
                ?.let { fuelReward ->
                    with(fuelReward) {
                        FuelRewardState(
                            fuelRewardAmount,
                            currency,
                            isVehicleChargeable
                        )
                    }
                }

            return with(peldeDexPriceInfoState) {
                PelvoRixState(
                    fuelRewardState,
                    rentalPriceState
                )
            }
        }
    }

    /**
     * Mirrors the fields of RewardState.FuelReward, with the amount renamed to rewardAmount.
     */
    data class FuelRewardState(
        val rewardAmount: Double,
        val currency: Currency,
        val isVehicleChargeable: Boolean
    )
}
