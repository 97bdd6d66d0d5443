package locations

import appconfig.AppConfigProvider
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class CityLocationProviderFactory(private val appConfigProvider: a_2<AppConfigProvider>) :
    e_2<CityLocationProvider> {
    /**
     * Each call resolves the provider lazily and builds a new CityLocationProvider, so instances
     * are not shared between calls.
     */
    override fun get(): CityLocationProvider {
        return createLocationProvider(appConfigProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(appConfigProvider: a_2<AppConfigProvider>): CityLocationProviderFactory {
            return CityLocationProviderFactory(appConfigProvider)
        }

        /**
         * Plain construction without the lazy wrapper, for callers that already hold an
         * AppConfigProvider.
         */
        fun createLocationProvider(appConfigProvider: AppConfigProvider): CityLocationProvider {
            return CityLocationProvider(appConfigProvider)
        }
    }
}
