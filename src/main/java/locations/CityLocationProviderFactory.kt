/*
 * Factory that builds CityLocationProvider from a Provider of AppConfigProvider; get fetches the
 * config provider at call time and constructs a new CityLocationProvider on each call, while
 * create only wraps the given provider.
 */
package locations

import appconfig.AppConfigProvider
import dagger.internal.Factory
import javax.inject.Provider

class CityLocationProviderFactory(private val appConfigProvider: Provider<AppConfigProvider>) :
    Factory<CityLocationProvider> {
    override fun get(): CityLocationProvider {
        return createLocationProvider(appConfigProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(appConfigProvider: Provider<AppConfigProvider>): CityLocationProviderFactory {
            return CityLocationProviderFactory(appConfigProvider)
        }

        fun createLocationProvider(appConfigProvider: AppConfigProvider): CityLocationProvider {
            return CityLocationProvider(appConfigProvider)
        }
    }
}
