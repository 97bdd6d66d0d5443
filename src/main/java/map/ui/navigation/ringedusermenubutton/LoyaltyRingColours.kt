/*
 * Maps each loyalty tier to a pair of colour resource IDs, the start and end of the ring's
 * diagonal gradient; the view model matches tier text against entry names.
 */
package map.ui.navigation.ringedusermenubutton

import feature.map.ui.R

enum class LoyaltyRingColours(
  val gradientStartColour: Int,
  val gradientEndColour: Int
) {
  BLUE(
    gradientStartColour = R.color.loyalty_ring_blue_start,
    gradientEndColour = R.color.loyalty_ring_blue_end
  ),

  SILVER(
    gradientStartColour = R.color.loyalty_ring_silver_start,
    gradientEndColour = R.color.loyalty_ring_silver_end
  ),

  GOLD(
    gradientStartColour = R.color.loyalty_ring_gold_start,
    gradientEndColour = R.color.loyalty_ring_gold_end
  ),

  DIAMOND(
    gradientStartColour = R.color.loyalty_ring_diamond_start,
    gradientEndColour = R.color.loyalty_ring_diamond_end
  ),

  /**
   * Fallback for tiers with no matching entry; both ends are transparent, so no ring is drawn.
   */
  UNKNOWN(android.R.color.transparent, android.R.color.transparent)
}
