/*
 * Dagger-style factory for ZoneListProvider built from Provider-wrapped dependencies. create only
 * stores the four Providers. Each get() call unwraps them and passes the values to createProvider,
 * which calls the constructor. Nothing here caches the result, so every get() yields a new
 * ZoneListProvider with its own zone stream.
 */
package app.zones

import connectivity.NetworkConnectivityProvider
import app.location2.CurrentLocationSource
import dagger.internal.Factory
import javax.inject.Provider
import zone.homearea.data.api.ZoneRepository

class ZoneListProviderFactory(
    private val networkConnectivityProvider: Provider<NetworkConnectivityProvider>,
    private val zonesRepository: Provider<ZonesRepository>,
    private val homeAreaApiClient: Provider<ZoneRepository>,
    private val currentCity: Provider<CurrentLocationSource>
) : Factory<ZoneListProvider> {

    companion object {
        @JvmStatic
        fun create(
            networkConnectivityProvider: Provider<NetworkConnectivityProvider>,
            zonesRepository: Provider<ZonesRepository>,
            homeAreaApiClient: Provider<ZoneRepository>,
            currentCity: Provider<CurrentLocationSource>
        ): ZoneListProviderFactory {
            // Only stores the Providers; none is resolved until get() runs.
            return ZoneListProviderFactory(
                networkConnectivityProvider,
                zonesRepository,
                homeAreaApiClient,
                currentCity
            )
        }

        /**
         * Builds a provider directly from resolved dependencies, without going through the
         * Provider wrappers.
         */
        fun createProvider(
            networkConnectivityProvider: NetworkConnectivityProvider,
            zonesRepository: ZonesRepository,
            homeAreaApiClient: ZoneRepository,
            currentCity: CurrentLocationSource
        ): ZoneListProvider {
            // Arguments are positional in constructor order. The two repository parameters have
            // different types, so swapping them would not compile.
            return ZoneListProvider(
                networkConnectivityProvider,
                zonesRepository,
                homeAreaApiClient,
                currentCity
            )
        }
    }

    /**
     * Resolves every Provider again on each call.
     */
    override fun get(): ZoneListProvider {
        // Unwraps the Providers in constructor order and delegates to createProvider.
        return createProvider(
            networkConnectivityProvider.get(),
            zonesRepository.get(),
            homeAreaApiClient.get(),
            currentCity.get()
        )
    }
}
