/*
 * Dagger-style factory that keeps one Provider for each of the delegate's three dependencies and
 * builds the delegate from them. get() resolves all three providers at call time and hands the
 * values to newInstance. create only wraps the providers, and newInstance builds a delegate
 * directly from values that are already resolved.
 */
package cow.cow_client.delegate

import app.privilor.DriverStateObserver
import cow.cow_client.CowClient
import cow.lifecycle.CowConnectivity
import dagger.internal.Factory
import javax.inject.Provider

class CowRentedVehiclesDelegate_Factory(
    private val state: Provider<DriverStateObserver>,
    private val client: Provider<CowClient>,
    private val connectivity: Provider<CowConnectivity>
) : Factory<CowRentedVehiclesDelegate> {

    /**
     * Nothing is cached here, so every call builds a new delegate from whatever the providers
     * return at that moment.
     */
    override fun get(): CowRentedVehiclesDelegate {
        return newInstance(state.get(), client.get(), connectivity.get())
    }

    companion object {
        @JvmStatic
        fun create(
            state: Provider<DriverStateObserver>,
            client: Provider<CowClient>,
            connectivity: Provider<CowConnectivity>
        ): CowRentedVehiclesDelegate_Factory {
            return CowRentedVehiclesDelegate_Factory(state, client, connectivity)
        }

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
