package geo

import com.google.android.gms.maps.model.LatLng
import kotlin.math.roundToInt

/**
 * Distances between two positions along the earth's surface, in whole meters.
 */
object DistanceCalculator {
    fun distanceBetween(from: LatLng, to: LatLng): Int = from.distanceTo(to).roundToInt()
}
