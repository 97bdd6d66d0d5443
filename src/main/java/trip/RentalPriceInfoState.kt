/*
 * Rental price info UI state: either hidden, or shown with both states.
 */
package trip

sealed class RentalPriceInfoState {
  object HideRentalPriceInfo : RentalPriceInfoState()
  data class ShowRentalPriceInfo(
    val rentalPriceState: RentalWarningState,
    val fuelRewardState: RewardState
  ) : RentalPriceInfoState()
}
