package core.location.legalentities

import dagger.Lazy
import app.location2.LocationListSource
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import javax.inject.Provider as Provider3

class LegalEntitiesProviderFactory(private val availableCities: Provider3<LocationListSource>) :
    Factory2<LegalEntitiesProvider> {

    /**
     * Each call yields a new instance; the Lazy wrapper delays resolving the city list source
     * until first use.
     */
    override fun get(): LegalEntitiesProvider {
        return newInstance(Providers.lazy(availableCities))
    }

    companion object {
        @JvmStatic
        fun create(availableCities: Provider3<LocationListSource>): LegalEntitiesProviderFactory {
            return LegalEntitiesProviderFactory(availableCities)
        }

        /**
         * Accepts a Lazy directly for callers that already have one.
         */
        fun newInstance(availableCities: Lazy<LocationListSource>): LegalEntitiesProvider {
            return LegalEntitiesProvider(availableCities)
        }
    }
}
