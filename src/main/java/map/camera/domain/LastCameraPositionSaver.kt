/*
 * Copies the map's current camera position into the in-memory holder and persistent storage.
 * InitialCameraUpdateTypeProvider and CameraInitializer read these back.
 */
package map.camera.domain

import camera.CameraPositionHolder
import camera.LastCameraPositionStorage
import scopes.Injectable
import map2.MapModel

@Injectable
class LastCameraPositionSaver(
    private val mapModel: MapModel,
    private val lastCameraPositionInMemoryRepository: CameraPositionHolder,
    private val lastCameraPositionPersistentRepository: LastCameraPositionStorage
) {
    fun saveCameraPosition() {
        // A null position writes nothing, leaving earlier saved values in place.
        mapModel.cameraPosition?.let { cameraPosition ->
            lastCameraPositionInMemoryRepository.setPosition(cameraPosition)
            lastCameraPositionPersistentRepository.put(cameraPosition)
        }
    }
}
