/*
 * Maps each loyalty ring tier to a pair of colour resource IDs, which RingedUserMenuButton
 * resolves and uses as the start and end of its bottom-right-to-top-left gradient background.
 */
package com.prironia.map.ui.navigation.ringedusermenubutton

import androidx.annotation.ColorRes
import com.prironia.R

enum class LoyaltyRingColours(
        @param:ColorRes val gradientStartColour: Int,
        @param:ColorRes val gradientEndColour: Int
) {
    BLUE(R.color.ring_background_bottom_right_blue_start, R.color.ring_background_top_left_blue_end),
    SILVER(R.color.ring_background_bottom_right_silver_start, R.color.ring_background_top_left_silver_end),
    GOLD(R.color.ring_background_bottom_right_gold_start, R.color.ring_background_top_left_gold_end),
    DIAMOND(R.color.ring_background_bottom_right_diamond_start, R.color.ring_background_top_left_diamond_end),
    /**
     * Both ends are transparent, so a ring in this state draws a gradient with no visible colour.
     */
    UNKNOWN(android.R.color.transparent, android.R.color.transparent)
}
