package app.zones

import connectivity.NetworkConnectivityProvider
import app.location2.CurrentLocationSource
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import zone.homearea.data.api.ZoneRepository

/**
 * Each get() builds a new ZoneListProvider, so every call gets its own upstream and refCount.
 */
class ZoneListProviderFactory(
    private val networkConnectivityProvider: Provider3<NetworkConnectivityProvider>,
    private val zonesRepository: Provider3<ZonesRepository>,
    private val homeAreaApiClient: Provider3<ZoneRepository>,
    private val currentCity: Provider3<CurrentLocationSource>
) : Factory2<ZoneListProvider> {

    companion object {
        /**
         * JvmStatic exposes create as a static method to Java callers.
         */
        @JvmStatic
        fun create(
            networkConnectivityProvider: Provider3<NetworkConnectivityProvider>,
            zonesRepository: Provider3<ZonesRepository>,
            homeAreaApiClient: Provider3<ZoneRepository>,
            currentCity: Provider3<CurrentLocationSource>
        ): ZoneListProviderFactory {
            return ZoneListProviderFactory(
                networkConnectivityProvider,
                zonesRepository,
                homeAreaApiClient,
                currentCity
            )
        }

        /**
         * Builds a provider directly from resolved dependencies, without going through the
         * Provider3 wrappers.
         */
        fun createProvider(
            networkConnectivityProvider: NetworkConnectivityProvider,
            zonesRepository: ZonesRepository,
            homeAreaApiClient: ZoneRepository,
            currentCity: CurrentLocationSource
        ): ZoneListProvider {
            return ZoneListProvider(
                networkConnectivityProvider,
                zonesRepository,
                homeAreaApiClient,
                currentCity
            )
        }
    }

    /**
     * Resolves every Provider3 again on each call.
     */
    override fun get(): ZoneListProvider {
        return createProvider(
            networkConnectivityProvider.get(),
            zonesRepository.get(),
            homeAreaApiClient.get(),
            currentCity.get()
        )
    }
}
