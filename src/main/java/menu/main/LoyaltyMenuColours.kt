/*
 * Holds one fixed colour set per loyalty tier: start and end gradient colours, a primary
 * foreground colour and whether status bar icons should be light.
 */
package menu.main

import feature.menu.main.R

/**
 * Tiers that do not pass primaryForegroundColour keep the literal default; DIAMOND and UNKNOWN
 * pass the platform's white and ask for light status bar icons.
 */
enum class LoyaltyMenuColours(
    val lightStatusBarIcons: Boolean,
    val gradientStartColour: Int,
    val gradientEndColour: Int,
    val primaryForegroundColour: Int = 2131099676
) {
    BLUE(
        lightStatusBarIcons = false,
        gradientStartColour = R.color.colorLoyaltyBlueGradientStart,
        gradientEndColour = R.color.colorLoyaltyBlueGradientEnd
    ),
    SILVER(
        lightStatusBarIcons = false,
        gradientStartColour = R.color.colorLoyaltySilverGradientStart,
        gradientEndColour = R.color.colorLoyaltySilverGradientEnd
    ),
    GOLD(
        lightStatusBarIcons = false,
        gradientStartColour = R.color.colorLoyaltyGoldGradientStart,
        gradientEndColour = R.color.colorLoyaltyGoldGradientEnd
    ),
    DIAMOND(
        lightStatusBarIcons = true,
        gradientStartColour = R.color.colorLoyaltyDiamondGradientStart,
        gradientEndColour = R.color.colorLoyaltyDiamondGradientEnd,
        primaryForegroundColour = android.R.color.white
    ),
    /**
     * UNKNOWN uses its start colour for both gradient ends, so its gradient shows a single flat
     * colour.
     */
    UNKNOWN(
        lightStatusBarIcons = true,
        gradientStartColour = R.color.colorLoyaltyUnknownGradientStart,
        gradientEndColour = R.color.colorLoyaltyUnknownGradientStart,
        primaryForegroundColour = android.R.color.white
    )
}
