package core.location.legalentities

import app.inject.Lazy
import app.location2.CurrentLocationSource
import factories.Factory2
import factories.Providers
import providers.Provider3

class CurrentLegalEntityProviderFactory
        (private val currentCityProvider: Provider3<CurrentLocationSource>) : Factory2<CurrentLegalEntityProvider> {

    // Each call builds a new provider, wrapping the provider in a Lazy so the location source is
    // not fetched until a stream is subscribed.
    override fun get(): CurrentLegalEntityProvider {
        return newInstance(Providers.lazy(currentCityProvider))
    }

    companion object {
        @JvmStatic
        fun create(currentCityProvider: Provider3<CurrentLocationSource>): CurrentLegalEntityProviderFactory {
            return CurrentLegalEntityProviderFactory(currentCityProvider)
        }

        /**
         * Takes an already-lazy source, so callers holding a Lazy can skip the factory.
         */
        fun newInstance(currentCityProvider: Lazy<CurrentLocationSource>): CurrentLegalEntityProvider {
            return CurrentLegalEntityProvider(currentCityProvider)
        }
    }
}
