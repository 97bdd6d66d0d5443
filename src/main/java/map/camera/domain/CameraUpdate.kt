/*
 * Map-independent camera requests built from coordinates, zoom, bounds and padding.
 * CameraUpdateStream turns each one into a CameraAction that holds a Google Maps update.
 */
package map.camera.domain

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/*
Internal representation of generic CameraUpdates to move the camera.
 */
sealed class CameraUpdate {
    data class MoveUpdate(
        val latLng: LatLng,
        val zoom: Float,
    ) : CameraUpdate()

    /**
     * Groups the two animated cases. CameraUpdateStream maps both of them to the same
     * AnimateCameraAction type.
     */
    sealed class AnimateUpdate: CameraUpdate() {
        data class AnimatePointUpdate(
            val latLng: LatLng,
            val zoom: Float
        ) : AnimateUpdate()

        data class AnimateBoundsUpdate(
            val latLngBounds: LatLngBounds,
            val padding: Int
        ) : AnimateUpdate()
    }

    /**
     * Sits outside AnimateUpdate because it carries a duration and maps to its own action type.
     */
    data class AnimateDurationUpdate(
        val latLng: LatLng,
        val zoom: Float,
        val duration: Int,
    ) : CameraUpdate()
}
