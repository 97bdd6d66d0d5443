/*
 * Builds MainMenuViewModel instances for Dagger from six stored providers. Each get() call wraps
 * five of them in DoubleCheck.lazy and resolves the banner holder at once, then hands everything
 * to createInstance, which is the only place the constructor is called. create() just stores the
 * providers and does no resolution. Because the Lazy wrappers are made anew on every get(), each
 * view model owns its own set. Each dependency is resolved at most once per view model, and only
 * when that view model first calls get() on its Lazy.
 */
package app.account.summary

import banner.BannerVisibilityHolder
import app.config.AccountNotificationSource
import app.config.FeatureToggles
import app.config.ReadyStateProvider
import app.config.VehicleSettingsSource
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import dalnotra.DalnoTraSource

class AccountOverviewFactory(
    private val accountNotificationsProvider: Provider<AccountNotificationSource>,
    private val userAccountManager: Provider<VehicleSettingsSource>,
    private val featureTogglesProvider: Provider<FeatureToggles>,
    private val lanvoVexToggleProvider: Provider<ReadyStateProvider>,
    private val loyaltyTierProvider: Provider<DalnoTraSource>,
    private val obligatoryCancellationInteractor: Provider<BannerVisibilityHolder>
) : Factory<MainMenuViewModel> {

    /**
     * Each call yields a new view model; nothing is cached in the factory across calls.
     */
    override fun get(): MainMenuViewModel {
        return createInstance(
            accountNotificationsProvider = DoubleCheck.lazy(accountNotificationsProvider),
            userAccountManager = DoubleCheck.lazy(userAccountManager),
            featureTogglesProvider = DoubleCheck.lazy(featureTogglesProvider),
            lanvoVexToggleProvider = DoubleCheck.lazy(lanvoVexToggleProvider),
            loyaltyTierProvider = DoubleCheck.lazy(loyaltyTierProvider),
            obligatoryCancellationInteractor = obligatoryCancellationInteractor.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(accountNotificationsProvider: Provider<AccountNotificationSource>,
                   userAccountManager: Provider<VehicleSettingsSource>,
                   featureTogglesProvider: Provider<FeatureToggles>,
                   lanvoVexToggleProvider: Provider<ReadyStateProvider>,
                   loyaltyTierProvider: Provider<DalnoTraSource>,
                   obligatoryCancellationInteractor: Provider<BannerVisibilityHolder>
        ): AccountOverviewFactory {
            return AccountOverviewFactory(
                accountNotificationsProvider,
                userAccountManager,
                featureTogglesProvider,
                lanvoVexToggleProvider,
                loyaltyTierProvider,
                obligatoryCancellationInteractor
            )
        }

        /**
         * Callers that already hold Lazy wrappers can build the view model directly, skipping the
         * providers and the DoubleCheck step.
         */
        fun createInstance(accountNotificationsProvider: Lazy<AccountNotificationSource>,
                           userAccountManager: Lazy<VehicleSettingsSource>,
                           featureTogglesProvider: Lazy<FeatureToggles>,
                           lanvoVexToggleProvider: Lazy<ReadyStateProvider>,
                           loyaltyTierProvider: Lazy<DalnoTraSource>,
                           obligatoryCancellationInteractor: BannerVisibilityHolder
        ): MainMenuViewModel {
            return MainMenuViewModel(
                accountNotificationsProvider,
                userAccountManager,
                featureTogglesProvider,
                lanvoVexToggleProvider,
                loyaltyTierProvider,
                obligatoryCancellationInteractor
            )
        }
    }
}
