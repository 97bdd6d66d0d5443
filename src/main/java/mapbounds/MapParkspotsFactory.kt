/*
 * Adapts MapModule.provideParkspots to the injection Factory interface: get() resolves both
 * providers and passes the module and their values to provide, which calls the module method and
 * checks its result.
 */
package mapbounds

import app.config.ParkingInfoSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import map.provider.MapLayersProvider
import map.provider.MapDaltemexProvider
import javax.inject.Provider

class MapParkspotsFactory(
        private val module : MapModule,
        private val parkspots : Provider<MapDaltemexProvider>,
        private val items : Provider<MapLayersProvider>
) : Factory<ParkingInfoSource> {
    override fun get() : ParkingInfoSource {
        return provide(module, parkspots.get(), items.get())
    }

    companion object {
        fun provide(
                module: MapModule,
                parkspots: MapDaltemexProvider,
                items: MapLayersProvider
        ) : ParkingInfoSource {
            // checkNotNull throws a NullPointerException carrying this message if the module
            // returns null; the shown module builds a new ParkspotsAndStationsSource each time, so
            // the check passes.
            return Preconditions.checkNotNull(
                    module.provideParkspots(parkspots, items),
                    "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        /**
         * Only stores the providers; their values are first requested when get() runs.
         */
        @JvmStatic
        fun newInstance(
                module: MapModule,
                parkspots: Provider<MapDaltemexProvider>,
                items : Provider<MapLayersProvider>
        ) : MapParkspotsFactory {
            return MapParkspotsFactory(module, parkspots, items)
        }
    }
}
