package map.camera.domain

import maps.GoogleMapDelegate

/**
 * Callback for camera animations when neither finish nor cancel needs handling; both methods
 * ignore the event.
 */
object NoOpCameraCallback : GoogleMapDelegate.CancelableCallback {
    override fun onFinish() {
    }

    override fun onCancel() {
    }
}
