/*
 * A sealed set of camera commands for the view. Each holds the target map and the CameraUpdate,
 * and the duration variant adds an Int duration that is passed to animateCamera.
 */
package map.camera.ui

import com.google.android.gms.maps.CameraUpdate
import app.map.MapController

sealed class CameraState {

    abstract val map: MapController

    abstract val cameraUpdate: CameraUpdate

    data class MoveCameraState(
        override val map: MapController,
        override val cameraUpdate: CameraUpdate
    ) : CameraState()

    data class AnimateCameraState(
        override val map: MapController,
        override val cameraUpdate: CameraUpdate
    ) : CameraState()

    data class AnimateDurationCameraState(
        override val map: MapController,
        override val cameraUpdate: CameraUpdate,
        val duration: Int
    ) : CameraState()
}
