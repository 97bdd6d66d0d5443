/*
 * Dagger factory for OfflineTripTracker. The constructor keeps three providers; each get() call
 * resolves all three and passes them, in the same order, to createState, which constructs the
 * tracker, so every call yields a new tracker. createProvider is the static entry point that
 * builds the factory itself from the same three providers.
 */
package trip

import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import dagger.internal.Factory
import javax.inject.Provider
import offline.unlock.OfflineRentedVehicleStorage
import trip.reconnect.ReconnectTracker

class OfflineTripStateProvider(
    private val offlineVehicle: Provider<OfflineRentedVehicleStorage>,
    private val offlineDriverState: Provider<OfflineDriverStateRepository>,
    private val connectedVehicle: Provider<ReconnectTracker>,
) : Factory<OfflineTripTracker> {

    companion object {
        @JvmStatic
        fun createProvider(
            offlineVehicle: Provider<OfflineRentedVehicleStorage>,
            offlineDriverState: Provider<OfflineDriverStateRepository>,
            connectedVehicle: Provider<ReconnectTracker>,
        ): OfflineTripStateProvider {
            return OfflineTripStateProvider(offlineVehicle, offlineDriverState, connectedVehicle)
        }

        fun createState(
            offlineVehicle: OfflineRentedVehicleStorage,
            offlineDriverState: OfflineDriverStateRepository,
            connectedVehicle: ReconnectTracker,
        ): OfflineTripTracker {
            return OfflineTripTracker(offlineVehicle, offlineDriverState, connectedVehicle)
        }
    }

    /** Provides [OfflineTripTracker] instance. */
    override fun get(): OfflineTripTracker {
        // Providers are resolved here rather than in the constructor, so the dependencies are
        // obtained only when a tracker is requested.
        return createState(offlineVehicle.get(), offlineDriverState.get(), connectedVehicle.get())
    }
}
