/*
 * Supplies MapViewBoundsController for injection. get() resolves the camera-controller and
 * zone-layer providers on each call and passes them to create(), so every call builds a fresh
 * controller.
 */
package map.glue

import dagger.internal.Factory
import map.MapCameraController
import javax.inject.Provider
import map.zone.ZoneLayerController

class MapViewBoundsControllerFactory(
    private val mapViewBoundsLogic: Provider<MapCameraController>,
    private val polygonLayers: Provider<ZoneLayerController>
) : Factory<MapViewBoundsController> {
    override fun get(): MapViewBoundsController {
        return create(
            mapViewBoundsLogic.get(),
            polygonLayers.get()
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            mapViewBoundsLogic: Provider<MapCameraController>,
            polygonLayers: Provider<ZoneLayerController>
        ): MapViewBoundsControllerFactory {
            // Named arguments bind each provider to its matching field; newInstance resolves
            // neither of them.
            return MapViewBoundsControllerFactory(
                mapViewBoundsLogic = mapViewBoundsLogic,
                polygonLayers = polygonLayers
            )
        }

        fun create(
            mapViewBoundsLogic: MapCameraController,
            polygonLayers: ZoneLayerController
        ): MapViewBoundsController {
            // Both constructor arguments are passed by name, so reordering the constructor's
            // parameters would not shift them.
            return MapViewBoundsController(
                mapViewBoundsLogic = mapViewBoundsLogic,
                polygonLayers = polygonLayers
            )
        }
    }
}
