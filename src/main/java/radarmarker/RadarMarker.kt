package radarmarker

import com.google.android.gms.maps.model.LatLng
import radar.Radar

/**
 * The map marker of a radar: its circle around the position; a radar not valid yet is scheduled,
 * the local radar (being set up) shows its circle's outline only, and one being edited stands still.
 */
data class RadarMarker(val radar: Radar) {
    val position: LatLng get() = radar.coordinates
    val radius: Double get() = radar.radius
    val isScheduled: Boolean get() = radar.isScheduled()
    val isOutlineOnly: Boolean get() = radar.local
    val isStationary: Boolean get() = radar.editing
}
