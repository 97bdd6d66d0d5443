/*
 * Membership result: either a member carrying its tier data, or not a member.
 */
package loyalty.data

sealed interface LoyaltyMembershipStatus {

    data class Member(val tier: LoyaltyTierDto) : LoyaltyMembershipStatus

    object NotMember : LoyaltyMembershipStatus
}
