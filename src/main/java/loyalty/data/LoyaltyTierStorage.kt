/*
 * Persists one LoyaltyMembership record through BaseStorage under the name LOYALTY_TIER and
 * exposes it as a stream of membership statuses. setMembership and clearMembership write a record,
 * and observeStatus maps each stored value through LoyaltyMembershipMapper.
 */
package loyalty.data

import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional
import rx.model.toOptional
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class LoyaltyTierStorage(
    private val reactiveStorage: ReactiveStorage,
) :
    BaseStorage<LoyaltyTierStorage.LoyaltyMembership>(
        reactiveStorage,
        "LOYALTY_TIER",
        LoyaltyMembership::class.java,
    ) {

    fun observeStatus(): Observable<Optional<LoyaltyMembershipStatus>> {
        return observableGet().map(LoyaltyMembershipMapper::toMembership)
    }

    fun clearMembership() {
        // Stores isMember false with the default empty tier, so observers see NotMember rather
        // than an empty Optional.
        put(LoyaltyMembership(isMember = false))
    }

    fun setMembership(tier: LoyaltyTierDto) {
        put(LoyaltyMembership(isMember = true, tier = tier))
    }

    data class LoyaltyMembership(
        val isMember: Boolean?,
        val tier: LoyaltyTierDto = LoyaltyTierDto(
            points = null,
            tier = null,
            tierExpirationDate = null
        ),
    )

    private object LoyaltyMembershipMapper {
        fun toMembership(optional: Optional<LoyaltyMembership>): Optional<LoyaltyMembershipStatus> {
            val (membership) = optional
            // isMember true gives Member with the stored tier, false gives NotMember, and a
            // missing record or a null isMember gives an empty Optional.
            return when (membership?.isMember) {
                true -> LoyaltyMembershipStatus.Member(membership.tier).toOptional()
                false -> LoyaltyMembershipStatus.NotMember.toOptional()
                null -> Optional.empty()
            }
        }
    }
}
