package geo

import com.google.android.gms.maps.model.LatLng
import kotlin.math.roundToInt

/**
 * Distances between two positions along the earth's surface, in meters (whole by distanceBetween).
 */
object DistanceCalculator {
    fun distanceBetween(from: LatLng, to: LatLng): Int = from.distanceTo(to).roundToInt()

    fun distanceMeters(from: LatLng, to: LatLng): Float = from.distanceTo(to)
}
