/*
 * Picks the camera start case from an in-memory saved position and the GPS controller's enabled
 * state.
 */
package map.camera.domain

import camera.CameraPositionHolder
import scopes.Injectable
import app.location.source.GpsController

@Injectable
class InitialCameraUpdateTypeProvider(
    private val userLocationAccess: GpsController,
    private val lastCameraPositionInMemoryRepository: CameraPositionHolder
) {

    fun getInitialCameraUpdateType(): CameraStartType {
        val position = lastCameraPositionInMemoryRepository.position

        // A held position wins even with GPS on; DefaultStartType applies only when neither
        // condition holds.
        return when {
            position != null -> CameraStartType.ResumeToSavedPositionType(position)
            userLocationAccess.isEnabled() -> CameraStartType.NoResumeType
            else -> CameraStartType.DefaultStartType
        }
    }
}
