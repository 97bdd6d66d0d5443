/*
 * Builds RentalStatusProvider instances for Dagger. Each get() wraps the four injected Providers
 * in DoubleCheck.lazy and resolves the scheduler Provider immediately. The companion's create only
 * stores the Providers. Its createRentalStatusProvider passes ready Lazy values and a scheduler
 * straight to the constructor.
 */
package rental

import app.config.FeatureToggles
import app.config.VehicleSettingsSource
import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Scheduler
import cow.lifecycle.CowDriverStateRepository
import dagger.internal.DoubleCheck

class RentalStatusProviderFactory(
    private val userAccountManager: javax.inject.Provider<VehicleSettingsSource>,
    private val featureTogglesProvider: javax.inject.Provider<FeatureToggles>,
    private val cowDriverStateRepository: javax.inject.Provider<CowDriverStateRepository>,
    private val currentCity: javax.inject.Provider<CurrentLocationSource>,
    private val debounceScheduler: javax.inject.Provider<Scheduler>
) : dagger.internal.Factory<RentalStatusProvider> {
    /**
     * Each call builds a new RentalStatusProvider with fresh Lazy wrappers. Each wrapper resolves
     * its Provider at most once, on its first get(), and then returns that same instance. The
     * scheduler, by contrast, is fetched now, while the other dependencies wait until the stream
     * is subscribed.
     */
    override fun get(): RentalStatusProvider {
        return createRentalStatusProvider(
            userAccountManager = DoubleCheck.lazy(userAccountManager),
            featureTogglesProvider = DoubleCheck.lazy(featureTogglesProvider),
            cowDriverStateRepository = DoubleCheck.lazy(cowDriverStateRepository),
            currentCity = DoubleCheck.lazy(currentCity),
            debounceScheduler = debounceScheduler.get()
        )
    }

    companion object Factory {

        /**
         * JvmStatic lets Java call RentalStatusProviderFactory.create directly instead of going
         * through the Factory companion instance.
         */
        @JvmStatic
        fun create(
            userAccountManager: javax.inject.Provider<VehicleSettingsSource>,
            featureTogglesProvider: javax.inject.Provider<FeatureToggles>,
            cowDriverStateRepository: javax.inject.Provider<CowDriverStateRepository>,
            currentCity: javax.inject.Provider<CurrentLocationSource>,
            debounceScheduler: javax.inject.Provider<Scheduler>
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
         * Without JvmStatic, Java reaches this only through the Factory companion. get() calls it
         * after wrapping each Provider, and direct callers must supply their own Lazy values.
         */
        fun createRentalStatusProvider(
            userAccountManager: dagger.Lazy<VehicleSettingsSource>,
            featureTogglesProvider: dagger.Lazy<FeatureToggles>,
            cowDriverStateRepository: dagger.Lazy<CowDriverStateRepository>,
            currentCity: dagger.Lazy<CurrentLocationSource>,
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
