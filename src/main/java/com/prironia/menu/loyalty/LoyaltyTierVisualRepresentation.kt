/*
 * Maps each loyalty state to the colour and string resource IDs for its status card; each entry
 * overrides only the constructor defaults that differ from the default look.
 */
package com.prironia.menu.loyalty

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.prironia.R

/**
 * titleExtraRes is the only nullable field, and it stays null for NOTSIGNEDUP and UNKNOWN, so
 * callers must handle a missing extra title.
 */
enum class LoyaltyTierVisualRepresentation(
    @ColorRes val gradientStartColour: Int = R.color.loyalty_status_background_gradient_start,
    @ColorRes val gradientEndColour: Int = R.color.loyalty_status_background_gradient_end,
    @ColorRes val primaryForegroundColour: Int = R.color.loyalty_dark,
    @ColorRes val secondaryForegroundColour: Int = R.color.loyalty_dark_80_percent,
    @StringRes val titleRes: Int = R.string.loyalty_membership_status,
    @StringRes val titleExtraRes: Int? = null,
    @StringRes val bodyRes: Int = R.string.loyalty_secondary_description_about_the_program,
    @StringRes val actionTextRes: Int = R.string.accessibility_account_list_item
) {
    /**
     * BLUE keeps every default colour and string and sets only its extra title.
     */
    BLUE(titleExtraRes = R.string.membership_blue_title),
    SILVER(
        gradientStartColour = R.color.loyalty_status_background_gradient_silver_start,
        gradientEndColour = R.color.loyalty_status_background_gradient_silver_end,
        titleExtraRes = R.string.membership_silver_title
    ),
    GOLD(
        gradientStartColour = R.color.loyalty_status_background_gradient_gold_start,
        gradientEndColour = R.color.loyalty_status_background_gradient_gold_end,
        titleExtraRes = R.string.membership_gold_title
    ),
    /**
     * DIAMOND is the only entry that overrides the foreground colours, using white and an 80
     * percent white.
     */
    DIAMOND(
        gradientStartColour = R.color.loyalty_status_background_gradient_diamond_start,
        gradientEndColour = R.color.loyalty_status_background_gradient_diamond_end,
        primaryForegroundColour = android.R.color.white,
        secondaryForegroundColour = R.color.loyalty_white_80_percent,
        titleExtraRes = R.string.membership_diamond_title
    ),
    /**
     * NOTSIGNEDUP shares its title with UNKNOWN but sets its own body text and a sign-up action
     * text.
     */
    NOTSIGNEDUP(
        titleRes = R.string.join_c2g_plus,
        bodyRes = R.string.loyalty_join_coupon,
        actionTextRes = R.string.sign_up
    ),
    /**
     * UNKNOWN keeps the default colours and action text.
     */
    UNKNOWN(
        titleRes = R.string.join_c2g_plus,
        bodyRes = R.string.loyalty_join_screen_description
    )
}
