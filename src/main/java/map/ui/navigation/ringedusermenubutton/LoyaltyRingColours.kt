package map.ui.navigation.ringedusermenubutton

import feature.map.ui.ResourceIds

/**
 * Each entry's name is matched, ignoring case, against the member's tier text, so renaming an
 * entry changes which tiers get a ring.
 */
enum class LoyaltyRingColours(
  val gradientStartColour: Int,
  val gradientEndColour: Int
) {
  BLUE(
    gradientStartColour = ResourceIds.color.loyalty_ring_blue_start,
    gradientEndColour = ResourceIds.color.loyalty_ring_blue_end
  ),

  SILVER(
    gradientStartColour = ResourceIds.color.loyalty_ring_silver_start,
    gradientEndColour = ResourceIds.color.loyalty_ring_silver_end
  ),

  GOLD(
    gradientStartColour = ResourceIds.color.loyalty_ring_gold_start,
    gradientEndColour = ResourceIds.color.loyalty_ring_gold_end
  ),

  DIAMOND(
    gradientStartColour = ResourceIds.color.loyalty_ring_diamond_start,
    gradientEndColour = ResourceIds.color.loyalty_ring_diamond_end
  ),

  /**
   * Fallback for tiers with no colour set; the view model throws if this entry is missing.
   */
  UNKNOWN(android.R.color.transparent, android.R.color.transparent)
}
