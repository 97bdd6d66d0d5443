package rental

import app.config.FeatureToggles
import app.config.VehicleSettingsSource
import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Scheduler
import cow.lifecycle.CowDriverStateRepository
import dagger.internal.Factory as Factory2
import factories.Providers

class RentalStatusProviderFactory(
    private val userAccountManager: app.provider.Provider<VehicleSettingsSource>,
    private val featureTogglesProvider: app.provider.Provider<FeatureToggles>,
    private val cowDriverStateRepository: app.provider.Provider<CowDriverStateRepository>,
    private val currentCity: app.provider.Provider<CurrentLocationSource>,
    private val debounceScheduler: app.provider.Provider<Scheduler>
) : Factory2<RentalStatusProvider> {
    /**
     * Every call builds a new provider instance. The four dependencies are wrapped lazily, so they
     * are resolved only when first used. The scheduler is resolved immediately.
     */
    override fun get(): RentalStatusProvider {
        return createRentalStatusProvider(
            userAccountManager = Providers.lazy(userAccountManager),
            featureTogglesProvider = Providers.lazy(featureTogglesProvider),
            cowDriverStateRepository = Providers.lazy(cowDriverStateRepository),
            currentCity = Providers.lazy(currentCity),
            debounceScheduler = debounceScheduler.get()
        )
    }

    /**
     * Groups the construction helpers so the factory and the provider can be built without calling
     * the constructors directly.
     */
    companion object Factory {

        @JvmStatic
        fun create(
            userAccountManager: app.provider.Provider<VehicleSettingsSource>,
            featureTogglesProvider: app.provider.Provider<FeatureToggles>,
            cowDriverStateRepository: app.provider.Provider<CowDriverStateRepository>,
            currentCity: app.provider.Provider<CurrentLocationSource>,
            debounceScheduler: app.provider.Provider<Scheduler>
        ): RentalStatusProviderFactory {
            return RentalStatusProviderFactory(
                userAccountManager = userAccountManager,
                featureTogglesProvider = featureTogglesProvider,
                cowDriverStateRepository = cowDriverStateRepository,
                currentCity = currentCity,
                debounceScheduler = debounceScheduler
            )
        }

        /**
         * Builds the provider from dependencies that are already resolved or wrapped. get() goes
         * through here, so construction has a single path whether it starts from providers or from
         * lazy values.
         */
        fun createRentalStatusProvider(
            userAccountManager: app.inject.Lazy<VehicleSettingsSource>,
            featureTogglesProvider: app.inject.Lazy<FeatureToggles>,
            cowDriverStateRepository: app.inject.Lazy<CowDriverStateRepository>,
            currentCity: app.inject.Lazy<CurrentLocationSource>,
            debounceScheduler: Scheduler
        ): RentalStatusProvider {
            return RentalStatusProvider(
                userAccountManager = userAccountManager,
                featureTogglesProvider = featureTogglesProvider,
                cowDriverStateRepository = cowDriverStateRepository,
                currentCity = currentCity,
                debounceScheduler = debounceScheduler
            )
        }
    }
}
