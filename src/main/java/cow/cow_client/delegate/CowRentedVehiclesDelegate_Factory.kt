package cow.cow_client.delegate

import app.privilor.DriverStateObserver
import cow.cow_client.CowClient
import cow.lifecycle.CowConnectivity
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Builds the delegate from providers, resolving each dependency on every call to get.
 */
class CowRentedVehiclesDelegate_Factory(
    private val state: Provider3<DriverStateObserver>,
    private val client: Provider3<CowClient>,
    private val connectivity: Provider3<CowConnectivity>
) : Factory2<CowRentedVehiclesDelegate> {

    /**
     * Each call creates a new delegate instance from freshly provided dependencies.
     */
    override fun get(): CowRentedVehiclesDelegate {
        return newInstance(state.get(), client.get(), connectivity.get())
    }

    companion object {
        @JvmStatic
        fun create(
            state: Provider3<DriverStateObserver>,
            client: Provider3<CowClient>,
            connectivity: Provider3<CowConnectivity>
        ): CowRentedVehiclesDelegate_Factory {
            return CowRentedVehiclesDelegate_Factory(state, client, connectivity)
        }

        /**
         * Direct construction path that takes already-resolved dependencies instead of providers.
         */
        @JvmStatic
        fun newInstance(
            state: DriverStateObserver,
            client: CowClient,
            connectivity: CowConnectivity
        ): CowRentedVehiclesDelegate {
            return CowRentedVehiclesDelegate(state, client, connectivity)
        }
    }
}
