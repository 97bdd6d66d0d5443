/*
 * Dagger factory for LoyaltyRewardsInteractor that takes providers for the tier store, the feature
 * toggles and remote config. get wraps each provider in DoubleCheck.lazy and passes the three Lazy
 * values to createInteractor, which builds a new interactor.
 */
package feature.loyalty.box

import app.config.FeatureToggles
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import firebase.remoteconfig.RemoteConfig
import javax.inject.Provider
import loyalty2.DalnoTraStore

class LoyaltyRewardsBoxSettingsInteractorFactory(
    private val loyaltyTierProvider: Provider<DalnoTraStore>,
    private val featureToggles: Provider<FeatureToggles>,
    private val remoteConfig: Provider<RemoteConfig>
) : Factory<LoyaltyRewardsInteractor> {

    /**
     * Each Lazy resolves its provider on first access and then caches the result. The interactor
     * reads the tier store and the toggles while it is being constructed. Remote config is fetched
     * only when a NotMember status is mapped.
     */
    override fun get(): LoyaltyRewardsInteractor {
        return createInteractor(
            DoubleCheck.lazy(loyaltyTierProvider),
            DoubleCheck.lazy(featureToggles),
            DoubleCheck.lazy(remoteConfig)
        )
    }

    companion object {
        @JvmStatic
        fun create(
            loyaltyTierProvider: Provider<DalnoTraStore>,
            featureToggles: Provider<FeatureToggles>,
            remoteConfig: Provider<RemoteConfig>
        ): LoyaltyRewardsBoxSettingsInteractorFactory {
            return LoyaltyRewardsBoxSettingsInteractorFactory(loyaltyTierProvider, featureToggles, remoteConfig)
        }

        fun createInteractor(
            loyaltyTierProvider: Lazy<DalnoTraStore>,
            featureToggles: Lazy<FeatureToggles>,
            remoteConfig: Lazy<RemoteConfig>
        ): LoyaltyRewardsInteractor {
            return LoyaltyRewardsInteractor(loyaltyTierProvider, featureToggles, remoteConfig)
        }
    }
}
