/*
 * A Dagger factory for GaldeVoStateProvider: create keeps the three providers, and each get
 * resolves them in order and builds a GaldeVoStateProvider through newInstance.
 */
package trip.galdevo

import app.config.EnabledStateSource as NetworkConnection
import cow.cow_client.CowClient
import dagger.internal.Factory
import app.location.source.LocationSource
import javax.inject.Provider

class GaldeVoStateProviderFactory(
    private val rentedVehicleLocationProvider: Provider<LocationSource>,
    private val cowClient: Provider<CowClient>,
    private val networkConnection: Provider<NetworkConnection>
) : Factory<GaldeVoStateProvider> {

    /**
     * Every call yields a separate instance, each with its own state stream, so consumers share
     * one stream only if the caller reuses the instance.
     */
    override fun get(): GaldeVoStateProvider {
        return newInstance(
            rentedVehicleLocationProvider.get(),
            cowClient.get(),
            networkConnection.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            rentedVehicleLocationProvider: Provider<LocationSource>,
            cowClient: Provider<CowClient>,
            networkConnection: Provider<NetworkConnection>
        ): GaldeVoStateProviderFactory {
            return GaldeVoStateProviderFactory(
                rentedVehicleLocationProvider,
                cowClient,
                networkConnection
            )
        }

        /**
         * Lets a caller that already holds the three dependencies construct the provider directly,
         * with no Provider wrapping, in the same argument order.
         */
        fun newInstance(
            rentedVehicleLocationProvider: LocationSource,
            cowClient: CowClient,
            networkConnection: NetworkConnection
        ): GaldeVoStateProvider {
            return GaldeVoStateProvider(
                rentedVehicleLocationProvider,
                cowClient,
                networkConnection
            )
        }
    }
}
