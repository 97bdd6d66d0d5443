/*
 * Computes the point reached by moving a given distance in metres along a compass bearing in
 * degrees from a start point, on a sphere of fixed radius, using spherical trigonometry in
 * radians.
 */
package geo.distance

import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

public object GeoCalculator {
    public fun computeDestination(from: LatLng, distance: Double, bearing: Double): LatLng {
        // Arc angle in radians; 6371009 m gives exactly 1.
        val angularDistance = distance / EARTH_RADIUS_IN_METERS
        val bearingInRadians = Math.toRadians(bearing)

        val latFrom = Math.toRadians(from.latitude)
        val lonFrom = Math.toRadians(from.longitude)

        val cosAngularDist = cos(angularDistance)
        val sinAngularDist = sin(angularDistance)
        val sinLatFrom = sin(latFrom)
        val cosLatFrom = cos(latFrom)

        val sinLatTo = sinAngularDist * cosLatFrom * cos(bearingInRadians) + cosAngularDist * sinLatFrom
        val deltaLong = atan2(sinAngularDist * cosLatFrom * sin(bearingInRadians), cosAngularDist - sinLatFrom * sinLatTo)

        // Longitude is not wrapped, so the result can leave the -180..180 range.
        return LatLng(Math.toDegrees(asin(sinLatTo)), Math.toDegrees(lonFrom + deltaLong))
    }

    private const val EARTH_RADIUS_IN_METERS = 6371009.0
}
