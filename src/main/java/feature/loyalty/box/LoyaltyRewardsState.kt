/*
 * Sealed set of box states, each of which fixes the tier visual. Success carries the member's tier
 * and its matched visual. NonMember uses NON_MEMBER with a variant flag, and Unknown uses UNKNOWN.
 */
package feature.loyalty.box

import loyalty.data.LoyaltyTierDto

sealed class LoyaltyRewardsState(val visuals: LoyaltyTierVisualRepresentation) {
    data class Success(
        val tierVisuals: LoyaltyTierVisualRepresentation,
        val tier: LoyaltyTierDto
    ) : LoyaltyRewardsState(tierVisuals)

    data class NonMember(
        val isUiVariantA: Boolean
    ) : LoyaltyRewardsState(LoyaltyTierVisualRepresentation.NON_MEMBER)

    object Unknown : LoyaltyRewardsState(LoyaltyTierVisualRepresentation.UNKNOWN)
}
