/*
 * Closed set of button states: a ring with tier colours, or no ring.
 */
package map.ui.navigation.ringedusermenubutton

sealed class RingedUserMenuButtonState {
  data class Success(val colours: LoyaltyRingColours) : RingedUserMenuButtonState()
  object Hidden : RingedUserMenuButtonState()
}
