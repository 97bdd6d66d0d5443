package mapbounds

import app.config.ReenergizeThresholdsProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import map.marker.vehicle.domain.VehicleMarkerStore
import javax.inject.Provider

class MapReenergizeThresholdsFactory(
        private val module: MapModule,
        private val it: Provider<VehicleMarkerStore>
) : Factory<ReenergizeThresholdsProvider> {
    /**
     * Resolves the store on each call and hands it to the module.
     */
    override fun get(): ReenergizeThresholdsProvider {
        return provide(module, it.get())
    }

    companion object {
        /**
         * Fails fast with the given message if the module returns null, even though its declared
         * return type is non-null.
         */
        fun provide(module: MapModule, it: VehicleMarkerStore): ReenergizeThresholdsProvider {
            return Preconditions.checkNotNull(
                    module.provideReenergizeThresholds(it),
                    "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        /**
         * JvmStatic so Java callers can create the factory without resolving the provider.
         */
        @JvmStatic
        fun newInstance(module: MapModule, it: Provider<VehicleMarkerStore>): MapReenergizeThresholdsFactory {
            return MapReenergizeThresholdsFactory(module, it)
        }
    }
}
