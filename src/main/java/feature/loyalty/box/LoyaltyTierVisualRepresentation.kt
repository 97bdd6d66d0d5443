/*
 * Defines a fixed set of visual themes, one per tier plus non-member and unknown cases. Each theme
 * maps to colour resources for the card's gradient and text, and string resources for its title,
 * body and action. LoyaltyRewardsBox.updateState reads fields with these names. It resolves the
 * colours with ContextCompat.getColor and formats the title with titleExtraRes and the body with
 * the member's points.
 */
package feature.loyalty.box

import androidx.annotation.StringRes
import feature.loyalty.R

/**
 * Every value here is a resource id, not a resolved colour or string.
 */
enum class LoyaltyTierVisualRepresentation(
    val gradientStartColour: Int,
    val gradientEndColour: Int,
    val primaryForegroundColour: Int,
    val secondaryForegroundColour: Int,
    val titleRes: Int,
    @StringRes val titleExtraRes: Int?,
    val bodyRes: Int,
    @StringRes val actionTextRes: Int
) {
    /**
     * BLUE uses the same default gradient as NON_MEMBER and UNKNOWN, so only its title and body
     * set it apart.
     */
    BLUE(
        gradientStartColour = R.color.loyalty_default_gradient_start,
        gradientEndColour = R.color.loyalty_default_gradient_end,
        primaryForegroundColour = R.color.loyalty_primary_foreground,
        secondaryForegroundColour = R.color.loyalty_secondary_foreground,
        titleRes = R.string.loyalty_rewards_tier_title,
        titleExtraRes = R.string.loyalty_tier_blue,
        bodyRes = R.string.loyalty_rewards_points_body,
        actionTextRes = R.string.loyalty_rewards_action
    ),
    SILVER(
        gradientStartColour = R.color.loyalty_silver_gradient_start,
        gradientEndColour = R.color.loyalty_silver_gradient_end,
        primaryForegroundColour = R.color.loyalty_primary_foreground,
        secondaryForegroundColour = R.color.loyalty_secondary_foreground,
        titleRes = R.string.loyalty_rewards_tier_title,
        titleExtraRes = R.string.loyalty_tier_silver,
        bodyRes = R.string.loyalty_rewards_points_body,
        actionTextRes = R.string.loyalty_rewards_action
    ),
    GOLD(
        gradientStartColour = R.color.loyalty_gold_gradient_start,
        gradientEndColour = R.color.loyalty_gold_gradient_end,
        primaryForegroundColour = R.color.loyalty_primary_foreground,
        secondaryForegroundColour = R.color.loyalty_secondary_foreground,
        titleRes = R.string.loyalty_rewards_tier_title,
        titleExtraRes = R.string.loyalty_tier_gold,
        bodyRes = R.string.loyalty_rewards_points_body,
        actionTextRes = R.string.loyalty_rewards_action
    ),
    /**
     * DIAMOND is the only entry whose primary colour is the platform white, and the only one with
     * its own secondary colour.
     */
    DIAMOND(
        gradientStartColour = R.color.loyalty_diamond_gradient_start,
        gradientEndColour = R.color.loyalty_diamond_gradient_end,
        primaryForegroundColour = android.R.color.white,
        secondaryForegroundColour = R.color.loyalty_diamond_secondary_foreground,
        titleRes = R.string.loyalty_rewards_tier_title,
        titleExtraRes = R.string.loyalty_tier_diamond,
        bodyRes = R.string.loyalty_rewards_points_body,
        actionTextRes = R.string.loyalty_rewards_action
    ),
    /**
     * NON_MEMBER is the only entry with its own action text. The card also switches its click
     * event and its variant-A layout on this state.
     */
    NON_MEMBER(
        gradientStartColour = R.color.loyalty_default_gradient_start,
        gradientEndColour = R.color.loyalty_default_gradient_end,
        primaryForegroundColour = R.color.loyalty_primary_foreground,
        secondaryForegroundColour = R.color.loyalty_secondary_foreground,
        titleRes = R.string.loyalty_rewards_title,
        titleExtraRes = null,
        bodyRes = R.string.loyalty_rewards_non_member_body,
        actionTextRes = R.string.loyalty_rewards_non_member_action
    ),
    /**
     * UNKNOWN uses the default colours and the general title, with its own body text.
     */
    UNKNOWN(
        gradientStartColour = R.color.loyalty_default_gradient_start,
        gradientEndColour = R.color.loyalty_default_gradient_end,
        primaryForegroundColour = R.color.loyalty_primary_foreground,
        secondaryForegroundColour = R.color.loyalty_secondary_foreground,
        titleRes = R.string.loyalty_rewards_title,
        titleExtraRes = null,
        bodyRes = R.string.loyalty_rewards_unknown_body,
        actionTextRes = R.string.loyalty_rewards_action
    )
}
