/*
 * Dagger-style factory for CityFilterProvider. get pulls a CurrentLocationSource from the Provider
 * on every call and passes it to newInstance, so each get returns a new CityFilterProvider. create
 * only wraps the Provider.
 */
package filter.domain

import app.location2.CurrentLocationSource
import dagger.internal.Factory
import javax.inject.Provider

internal class CityFilterProviderFactory(private val currentCityProvider: Provider<CurrentLocationSource>) :
    Factory<CityFilterProvider> {

    override fun get(): CityFilterProvider {
        return newInstance(
            currentCityProvider = currentCityProvider.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(currentCityProvider: Provider<CurrentLocationSource>): CityFilterProviderFactory {
            return CityFilterProviderFactory(
                currentCityProvider = currentCityProvider
            )
        }

        /**
         * Calls the constructor directly, with no Provider involved.
         */
        fun newInstance(currentCityProvider: CurrentLocationSource): CityFilterProvider {
            return CityFilterProvider(
                currentCityProvider = currentCityProvider
            )
        }
    }
}
