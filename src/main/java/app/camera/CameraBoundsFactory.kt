/*
 * Creates CameraAction objects that move the camera to one fixed rectangular area when a feature
 * check passes, and to the component's default view when it fails.
 */
package app.camera

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.config.FeatureSupport
import map.camera.ui.CameraComponent
import map2.CameraAction
import dagger.Reusable as a_2

class CameraBoundsFactory {
    @a_2
    fun createBoundsAction(
        buildType: FeatureSupport,
        cameraView: CameraComponent
    ): CameraAction = BoundsAction(
        buildType,
        cameraView
    )

    private class BoundsAction(
        private val buildType: FeatureSupport,
        private val cameraView: CameraComponent
    ) : CameraAction {

        // The southwest corner comes first and the northeast second, as LatLngBounds expects. The
        // box is built once for each action instance.
        private val bounds = LatLngBounds(
            LatLng(53.551086, 9.993682),
            LatLng(53.575320, 10.015340)
        )

        override fun moveCameraToBounds() {
            // isSupported is read on every call rather than cached when the action is built.
            if (buildType.isSupported()) cameraView.moveToBounds(bounds) else cameraView.moveToDefault()
        }
    }
}
