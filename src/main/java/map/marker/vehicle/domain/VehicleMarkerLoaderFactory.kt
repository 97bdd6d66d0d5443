/*
 * Creates VehicleMarkerLoader instances for dependency injection from three Providers. Nothing is
 * resolved when the factory is built; get() pulls one value from each provider and passes them to
 * newInstance, which calls the loader constructor. create only wraps the providers in a new
 * factory, and newInstance can be used directly when the dependencies are already available.
 */
package map.marker.vehicle.domain

import dagger.internal.Factory
import map.marker.domain.MarkerComposers
import javax.inject.Provider

/**
 * Holds one Provider per loader constructor argument, in the same order as the constructor.
 */
class VehicleMarkerLoaderFactory(
    private val markerVehicleProvider: Provider<MarkerVehicleProvider>,
    private val composerProvider: Provider<MarkerComposers>,
    private val buildSeriesIconCacheRepository: Provider<VehicleIconCache>
) : Factory<VehicleMarkerLoader> {

    companion object {
        @JvmStatic
        fun create(
            markerVehicleProvider: Provider<MarkerVehicleProvider>,
            composerProvider: Provider<MarkerComposers>,
            buildSeriesIconCacheRepository: Provider<VehicleIconCache>
        ): VehicleMarkerLoaderFactory {
            return VehicleMarkerLoaderFactory(
                markerVehicleProvider,
                composerProvider,
                buildSeriesIconCacheRepository
            )
        }

        /**
         * Takes the resolved dependencies and builds a new loader through its constructor; the
         * argument order must match that constructor.
         */
        fun newInstance(
            markerVehicleProvider: MarkerVehicleProvider,
            composerProvider: MarkerComposers,
            buildSeriesIconCacheRepository: VehicleIconCache
        ): VehicleMarkerLoader {
            return VehicleMarkerLoader(
                markerVehicleProvider,
                composerProvider,
                buildSeriesIconCacheRepository
            )
        }
    }

    /**
     * Resolves all three providers on every call and returns a newly constructed loader each time,
     * since nothing here caches it.
     */
    override fun get(): VehicleMarkerLoader {
        return Companion.newInstance(
            markerVehicleProvider.get(),
            composerProvider.get(),
            buildSeriesIconCacheRepository.get()
        )
    }
}
