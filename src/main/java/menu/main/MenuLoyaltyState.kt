package menu.main

/**
 * Loyalty state as shown by the menu.
 */
public data class MenuLoyaltyState(
  public val showLoyaltyProgram: Boolean,
  public val isKnownTier: Boolean,
  public val lightStatusBarIcons: Boolean,
  public val gradiantStart: Int,
  public val gradiantEnd: Int,
  public val foregroundColour: Int
)
