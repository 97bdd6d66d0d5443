/*
 * Builds RentabilityCheckProvider instances with their three dependencies wrapped as Dagger Lazy
 * values instead of resolved objects. get converts each Provider with DoubleCheck.lazy, so a
 * dependency is resolved only when first read from the Lazy and is then reused by that instance.
 * create only stores the Providers and resolves nothing.
 */
package provider.vehicle

import app.location2.LocationListSource
import app.config.FeatureFlagSource
import app.privilor.DriverDataObserver
import dagger.Lazy
import dagger.internal.Factory
import javax.inject.Provider

class RentabilityCheckProviderFactory(
    private val cowDriverDataRepository: Provider<DriverDataObserver>,
    private val appIntegrityStatusRepository: Provider<FeatureFlagSource>,
    private val citiesProvider: Provider<LocationListSource>
) : Factory<RentabilityCheckProvider> {
    override fun get(): RentabilityCheckProvider {
        // Each call wraps the providers anew, so separate RentabilityCheckProvider instances share
        // no Lazy and each resolves its own dependencies on first use.
        return newInstance(
            cowDriverDataRepository = dagger.internal.DoubleCheck.lazy(cowDriverDataRepository),
            appIntegrityStatusRepository = dagger.internal.DoubleCheck.lazy(appIntegrityStatusRepository),
            citiesProvider = dagger.internal.DoubleCheck.lazy(citiesProvider)
        )
    }
    companion object {
        @JvmStatic
        fun create(
            cowDriverDataRepository: Provider<DriverDataObserver>,
            appIntegrityStatusRepository: Provider<FeatureFlagSource>,
            citiesProvider: Provider<LocationListSource>
        ): RentabilityCheckProviderFactory {
            return RentabilityCheckProviderFactory(
                cowDriverDataRepository = cowDriverDataRepository,
                appIntegrityStatusRepository = appIntegrityStatusRepository,
                citiesProvider = citiesProvider
            )
        }
        /**
         * Takes Lazy rather than Provider, so a caller that builds an instance directly decides
         * when the dependencies are created.
         */
        fun newInstance(
            cowDriverDataRepository: Lazy<DriverDataObserver>,
            appIntegrityStatusRepository: Lazy<FeatureFlagSource>,
            citiesProvider: Lazy<LocationListSource>
        ): RentabilityCheckProvider {
            return RentabilityCheckProvider(
                cowDriverDataRepository = cowDriverDataRepository,
                appIntegrityStatusRepository = appIntegrityStatusRepository,
                citiesProvider = citiesProvider
            )
        }
    }
}
