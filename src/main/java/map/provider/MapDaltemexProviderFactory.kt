/*
 * Builds MapDaltemexProvider instances for dependency injection from a vehicle combiner, map
 * bounds and a map state source. The static create only wraps the three Providers and resolves
 * none of them. createMapDaltemexProvider takes values that are already resolved, and get() feeds
 * it. Callers that hold concrete dependencies can therefore skip the Providers entirely.
 */
package map.provider

import dagger.internal.Factory
import mapbounds.MapBounds
import ui.contracts.MapStateSource
import app.daltemex.DaltemexVehicleCombiner
import javax.inject.Provider

/**
 * Factory for MapDaltemexProvider. Each get() resolves all three Providers again and returns a new
 * instance.
 */
class MapDaltemexProviderFactory(
    private val daltemexProvider: Provider<DaltemexVehicleCombiner>,
    private val boundsProvider: Provider<MapBounds>,
    private val mapViewPortModel: Provider<MapStateSource>
) : Factory<MapDaltemexProvider> {

    companion object {
        @JvmStatic
        fun create(
            daltemexProvider: Provider<DaltemexVehicleCombiner>,
            boundsProvider: Provider<MapBounds>,
            mapViewPortModel: Provider<MapStateSource>
        ): MapDaltemexProviderFactory {
            // No Provider.get() runs here, so dependency construction waits until the factory's
            // get() is called.
            return MapDaltemexProviderFactory(daltemexProvider, boundsProvider, mapViewPortModel)
        }

        fun createMapDaltemexProvider(
            daltemexProvider: DaltemexVehicleCombiner,
            boundsProvider: MapBounds,
            mapViewPortModel: MapStateSource
        ): MapDaltemexProvider {
            // Arguments are passed in the constructor's declared order.
            return MapDaltemexProvider(daltemexProvider, boundsProvider, mapViewPortModel)
        }
    }

    override fun get(): MapDaltemexProvider {
        return createMapDaltemexProvider(
            daltemexProvider.get(),
            boundsProvider.get(),
            mapViewPortModel.get()
        )
    }
}
