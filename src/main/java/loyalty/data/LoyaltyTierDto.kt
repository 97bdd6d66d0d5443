/*
 * Tier data with all fields nullable; loyaltyMembershipStatus always wraps it as a Member, never
 * NotMember.
 */
package loyalty.data

data class LoyaltyTierDto(
    val points: Int?,
    val tier: String?,
    val tierExpirationDate: String?,
) {
    val loyaltyMembershipStatus: LoyaltyMembershipStatus
        get() = LoyaltyMembershipStatus.Member(
            this
        )
}
