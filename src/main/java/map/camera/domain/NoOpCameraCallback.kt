package map.camera.domain

import com.google.android.gms.maps.GoogleMap as GoogleMapDelegate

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
