/*
 * Forwards each camera-idle event from the map first to the camera logic, then to the zone layers,
 * passing the same CameraPosition to both.
 */
package map.glue

import com.google.android.gms.maps.model.CameraPosition
import scopes.Injectable
import map.MapCameraController
import app.map.MapController
import app.overlay2.MapLifecycle
import map.zone.ZoneLayerController

@Injectable
class MapViewBoundsController(
    private val mapViewBoundsLogic: MapCameraController,
    private val polygonLayers: ZoneLayerController
) : MapLifecycle {

    private fun onCameraMoved(cameraPosition: CameraPosition) {
        mapViewBoundsLogic.onCameraMove(cameraPosition)
        polygonLayers.onCameraMoved(cameraPosition)
    }

    /**
     * This class overrides only attachMap, so the listener is wired solely when a map is attached.
     */
    override fun attachMap(map: MapController) {
        map.setOnCameraIdleListener { onCameraMoved(it) }
    }
}
