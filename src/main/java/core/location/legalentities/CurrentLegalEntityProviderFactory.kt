/*
 * Builds CurrentLegalEntityProvider instances for the dependency graph, turning the injected
 * Provider into a Lazy before calling the constructor.
 */
package core.location.legalentities

import dagger.Lazy
import app.location2.CurrentLocationSource
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider

class CurrentLegalEntityProviderFactory
        (private val currentCityProvider: Provider<CurrentLocationSource>) : Factory<CurrentLegalEntityProvider> {

    override fun get(): CurrentLegalEntityProvider {
        // DoubleCheck.lazy makes the location source resolve at most once per created provider, on
        // its first get().
        return newInstance(DoubleCheck.lazy(currentCityProvider))
    }

    companion object {
        @JvmStatic
        fun create(currentCityProvider: Provider<CurrentLocationSource>): CurrentLegalEntityProviderFactory {
            return CurrentLegalEntityProviderFactory(currentCityProvider)
        }

        fun newInstance(currentCityProvider: Lazy<CurrentLocationSource>): CurrentLegalEntityProvider {
            return CurrentLegalEntityProvider(currentCityProvider)
        }
    }
}
