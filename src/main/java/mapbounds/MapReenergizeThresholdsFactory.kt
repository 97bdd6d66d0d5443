/*
 * Wraps MapModule.provideReenergizeThresholds as an injection Factory: each get() takes a
 * VehicleMarkerStore from its provider and goes through provide, which asks the module and rejects
 * a null result.
 */
package mapbounds

import app.config.ReenergizeThresholdsProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import map.marker.vehicle.domain.VehicleMarkerStore
import javax.inject.Provider

class MapReenergizeThresholdsFactory(
        private val module: MapModule,
        private val vehicleMarkerStoreProvider: Provider<VehicleMarkerStore>
) : Factory<ReenergizeThresholdsProvider> {
    override fun get(): ReenergizeThresholdsProvider {
        return provide(module, vehicleMarkerStoreProvider.get())
    }

    companion object {
        fun provide(module: MapModule, vehicleMarkerStore: VehicleMarkerStore): ReenergizeThresholdsProvider {
            // checkNotNull throws a NullPointerException with this message on null; the shown
            // module returns a new ReenergizeThresholdsSourceImpl each time.
            return Preconditions.checkNotNull(
                    module.provideReenergizeThresholds(vehicleMarkerStore),
                    "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        /**
         * Stores the provider only; the store is first requested on get().
         */
        @JvmStatic
        fun newInstance(module: MapModule, vehicleMarkerStoreProvider: Provider<VehicleMarkerStore>): MapReenergizeThresholdsFactory {
            return MapReenergizeThresholdsFactory(module, vehicleMarkerStoreProvider)
        }
    }
}
