/*
 * Dagger-style factory for MapStateSource: each get pulls a MapViewPortModel, imported as
 * MapViewState, from its provider and asks MapViewModule to build the source from it.
 */
package map

import ui.contracts.MapStateSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import map.MapViewPortModel as MapViewState

class MapViewModelFactory(
    private val module: MapViewModule,
    private val mapViewStateProvider: Provider<MapViewState>,
) : Factory<MapStateSource> {

    override fun get(): MapStateSource {
        return provideMapViewModel(module, mapViewStateProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: MapViewModule,
            mapViewStateProvider: Provider<MapViewState>,
        ): MapViewModelFactory {
            return MapViewModelFactory(module, mapViewStateProvider)
        }

        fun provideMapViewModel(module: MapViewModule, mapViewState: MapViewState): MapStateSource {
            // checkNotNull throws NullPointerException with this message if the module returns
            // null, otherwise it passes the value through.
            return Preconditions.checkNotNull(module.provideMapViewModel(mapViewState), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
