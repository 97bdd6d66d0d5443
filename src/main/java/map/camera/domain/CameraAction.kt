/*
 * Pairs a map controller with a finished Google Maps CameraUpdate, not the domain one of the same
 * name. Each subclass says how to apply it: animated, animated for a set duration, or moved at
 * once.
 */
package map.camera.domain

import app.map.MapController
import com.google.android.gms.maps.CameraUpdate

sealed class CameraAction {
    abstract val map: MapController
    abstract val cameraUpdate: CameraUpdate

    data class AnimateCameraAction(
        override val map: MapController,
        override val cameraUpdate: CameraUpdate
    ) : CameraAction()

    /**
     * duration is copied unchanged from the domain AnimateDurationUpdate.
     */
    data class AnimateDurationCameraAction(
        override val map: MapController,
        override val cameraUpdate: CameraUpdate,
        val duration: Int
    ) : CameraAction()

    data class MoveCameraAction(
        override val map: MapController,
        override val cameraUpdate: CameraUpdate
    ) : CameraAction()
}
