/*
 * Empty GoogleMap.CancelableCallback that ignores both the finish and the cancel of a camera
 * animation.
 */
package map.camera.domain

import com.google.android.gms.maps.GoogleMap

object NoOpCameraCallback : GoogleMap.CancelableCallback {
    override fun onFinish() {
    }

    override fun onCancel() {
    }
}
