/*
 * Builds LegalEntitiesProvider instances, wrapping the injected Provider in DoubleCheck.lazy. The
 * location list source is then fetched at most once per instance, and only when the deferred
 * stream first runs.
 */
package core.location.legalentities

import dagger.Lazy
import app.location2.LocationListSource
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider

class LegalEntitiesProviderFactory(private val availableCities: Provider<LocationListSource>) :
    Factory<LegalEntitiesProvider> {

    override fun get(): LegalEntitiesProvider {
        return newInstance(DoubleCheck.lazy(availableCities))
    }

    companion object {
        @JvmStatic
        fun create(availableCities: Provider<LocationListSource>): LegalEntitiesProviderFactory {
            return LegalEntitiesProviderFactory(availableCities)
        }

        fun newInstance(availableCities: Lazy<LocationListSource>): LegalEntitiesProvider {
            return LegalEntitiesProvider(availableCities)
        }
    }
}
