package geo

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

/**
 * The distance in meters along the earth's surface.
 */
fun LatLng.distanceTo(other: LatLng): Float = SphericalUtil.computeDistanceBetween(this, other).toFloat()
