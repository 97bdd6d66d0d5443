/*
 * Holds a route's distance in meters and minutes and its polyline points.
 */
package geocoder

data class GeocoderRoute(
    val distanceMeters: Int,
    val distanceMinutes: Long,
    val overviewPolyline: List<LatLng>,
)
