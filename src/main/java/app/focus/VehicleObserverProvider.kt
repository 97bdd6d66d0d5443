/*
 * Dagger-style factory for a LastFocusedVehicleRepository: get() takes a VehicleRelay from its
 * provider and passes it to MapObserverModule.provideVehicleObserver, failing with a
 * NullPointerException if that returns null.
 */
package app.focus

import dagger.internal.Preconditions
import vehicle2.LastFocusedVehicleRepository

class VehicleObserverProvider(
        private val module: MapObserverModule,
        private val vehicleRelayProvider: javax.inject.Provider<VehicleRelay>) : dagger.internal.Factory<LastFocusedVehicleRepository> {

    companion object Factory {
        fun provideObserver(
                module: MapObserverModule,
                vehicleRelay: VehicleRelay): LastFocusedVehicleRepository {
            // checkNotNull returns its argument unchanged when it is non-null;
            // provideVehicleObserver builds a new forwarding object on each call, so repeated
            // get() calls do not share an instance.
            return Preconditions.checkNotNull(
                    module.provideVehicleObserver(vehicleRelay),
                    "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(
                module: MapObserverModule,
                vehicleRelayProvider: javax.inject.Provider<VehicleRelay>): VehicleObserverProvider {
            return VehicleObserverProvider(module, vehicleRelayProvider)
        }
    }

    override fun get(): LastFocusedVehicleRepository {
        return Factory.provideObserver(module, vehicleRelayProvider.get())
    }
}
