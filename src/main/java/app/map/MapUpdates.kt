package app.map

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Builds the updates that move a map's camera.
 */
interface MapUpdates {
    fun newLatLngZoom(latLng: LatLng, zoomLevel: Float): CameraUpdate

    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate
}
