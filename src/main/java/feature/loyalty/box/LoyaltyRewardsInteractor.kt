/*
 * Combines the loyalty tier stream with the feature config stream into one stream of
 * LoyaltyRewardsState. The tier stream starts with an empty item, so combineLatest can emit as
 * soon as the config emits. distinctUntilChanged then drops repeated equal states. Members map to
 * a tier visual, and non-members map to an A/B variant flag.
 */
package feature.loyalty.box

import app.config.FeatureToggles
import commonutils.extension.equalsIgnoreCase
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import firebase.remoteconfig.ABTestingKey
import firebase.remoteconfig.RemoteConfig
import firebase.remoteconfig.RemoteConfigKey
import io.reactivex.rxjava3.functions.BiFunction
import loyalty.data.LoyaltyMembershipStatus
import loyalty2.DalnoTraStore
import rx.model.Optional

class LoyaltyRewardsInteractor(
    loyaltyTierProvider: Lazy<DalnoTraStore>,
    featureToggles: Lazy<FeatureToggles>,
    private val remoteConfig: Lazy<RemoteConfig>
) {

    /**
     * True for any config result other than Empty; this flag decides whether a status is mapped or
     * Unknown is emitted.
     */
    private val isFeatureEnabled: Observable<Boolean> = featureToggles.get().getConfig().map(IsNotLoadingPredicate)

    // Stays Unknown while the feature is disabled; otherwise mirrors the membership status.
    val state: Observable<LoyaltyRewardsState> = Observable.combineLatest(
        loyaltyTierProvider.get().tierFlow.startWithItem(Optional.empty()),
        isFeatureEnabled,
        BiFunction { (dalnoTra), isEnabled ->
            if (isEnabled) dalnoTra.toViewState() else LoyaltyRewardsState.Unknown
        }
    ).distinctUntilChanged()

    /**
     * A null status, and any status other than Member or NotMember, maps to Unknown.
     */
    private fun LoyaltyMembershipStatus?.toViewState(): LoyaltyRewardsState = when {
        this is LoyaltyMembershipStatus.Member -> {
            // The UNKNOWN entry is looked up first as the fallback; if the enum has no such entry,
            // mapping any member throws.
            val tierVisuals = LoyaltyTierVisualRepresentation.entries
                .firstOrNull { it.name.equalsIgnoreCase("UNKNOWN") }
                ?: throw IllegalArgumentException("Enum should have UNKNOWN item")
            LoyaltyRewardsState.Success(
                tierVisuals = LoyaltyTierVisualRepresentation.entries.firstOrNull {
                    // Tier names are matched to enum names ignoring case, so a tier "gold" would
                    // pick an entry named GOLD if one exists. A tier with no matching entry,
                    // including a null tier, gets UNKNOWN.
                    it.name.equalsIgnoreCase(tier.tier.orEmpty())
                } ?: tierVisuals,
                tier = tier
            )
        }

        this == LoyaltyMembershipStatus.NotMember -> {
            // Remote config is read each time a NotMember status is mapped. Only VARIANT_A sets
            // the flag, so any other result gives false.
            val testVariant = ABTestingKey.fromKeyName(remoteConfig.get().getConfigString(RemoteConfigKey.LOYALTY_IN_MENU_TEST))
            LoyaltyRewardsState.NonMember(
                isUiVariantA = testVariant == ABTestingKey.VARIANT_A
            )
        }

        else -> LoyaltyRewardsState.Unknown
    }
}
