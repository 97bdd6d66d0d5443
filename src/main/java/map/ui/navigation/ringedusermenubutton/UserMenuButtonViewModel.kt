/*
 * Derives the button's state from the loyalty membership stream and the loyalty feature flag. Both
 * sources are resolved when the view model is built and combined by RingColourMapper, and repeated
 * equal states are dropped.
 */
package map.ui.navigation.ringedusermenubutton

import commonutils.extension.equalsIgnoreCase as isSameText
import app.config.FeatureToggles
import io.reactivex.rxjava3.core.Observable
import loyalty.data.LoyaltyMembershipStatus
import dalnotra.DalnoTraSource
import rx.model.Optional
import toggle.data.Feature

class UserMenuButtonViewModel(
  featureTogglesProvider: dagger.Lazy<FeatureToggles>,
  loyaltyTierProvider: dagger.Lazy<DalnoTraSource>
) {

  /**
   * combineLatest emits nothing until both sources have emitted, then maps again on each new
   * value. distinctUntilChanged works because Success is a data class and Hidden a single object.
   */
  val state: Observable<RingedUserMenuButtonState> = Observable.combineLatest(
    loyaltyTierProvider.get().fetch(),
    featureTogglesProvider.get().isEnabled(Feature.LOYALTY_PROGRAM),
    RingColourMapper
  ).distinctUntilChanged()

  private object RingColourMapper : io.reactivex.rxjava3.functions.BiFunction<Optional<LoyaltyMembershipStatus>, Boolean, RingedUserMenuButtonState> {
    override fun apply(status: Optional<LoyaltyMembershipStatus>, loyaltyFlag: Boolean): RingedUserMenuButtonState {
      val membershipStatus = status.component1()
      // A false flag or a status that is not a Member gives Hidden, whatever the tier.
      return if (loyaltyFlag && membershipStatus is LoyaltyMembershipStatus.Member) {
        // Example: tier "GOLD" picks GOLD; a null tier, or one with no entry such as "platinum",
        // gets UNKNOWN and a transparent ring.
        val membershipTier = membershipStatus.tier.tier
        val unknownRingColours = LoyaltyRingColours.values().firstOrNull { it.name.isSameText("UNKNOWN") }
          ?: throw IllegalArgumentException("Enum should have UNKNOWN item")

        // Tiers without a matching colour set fall back to UNKNOWN.
        val ringColours = LoyaltyRingColours.values().find { membershipTier != null && it.name.isSameText(membershipTier) }
          ?: unknownRingColours

        RingedUserMenuButtonState.Success(ringColours)
      } else {
        RingedUserMenuButtonState.Hidden
      }
    }
  }
}
