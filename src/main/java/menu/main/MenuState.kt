/*
 * Bundles the main menu's display state: account and trip warnings, profile text, loyalty styling,
 * feature toggles, login status and a cancellation banner state.
 */
package menu.main

import banner.BannerState

public data class MenuState(
  public val showAccountWarning: Boolean,
  public val profileText: String,
  public val menuLoyaltyState: MenuLoyaltyState,
  public val showFriendsReferral: Boolean,
  public val userLoggedIn: Boolean,
  public val showTripsWarning: Boolean,
  public val showPassSubscription: Boolean,
  public val showCareers: Boolean,
  public val obligatoryCancellationState: BannerState
)
