/*
 * Geometry helpers for zones. One gives a polygon's latitude/longitude bounding box; the other
 * keeps the holes that overlap a polygon.
 */
package geo

import android.graphics.RectF
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import zone.Zone

object ZoneGeometry {
    fun boundingRect(polygon: List<LatLng>): RectF {
        // An empty polygon returns an all-zero RectF, not one with infinite bounds.
        if (polygon.isEmpty()) return RectF()

        // Starting at the infinities lets the first vertex set all four bounds. Coordinates are
        // narrowed from double to float.
        var minLat = Float.POSITIVE_INFINITY
        var minLon = Float.POSITIVE_INFINITY
        var maxLat = Float.NEGATIVE_INFINITY
        var maxLon = Float.NEGATIVE_INFINITY

        polygon.forEach { point ->
            val lat = point.latitude
            val lon = point.longitude
            if (minLon > lon) {
                minLon = lon.toFloat()
            }
            if (maxLon < lon) {
                maxLon = lon.toFloat()
            }
            if (minLat > lat) {
                minLat = lat.toFloat()
            }
            if (maxLat < lat) {
                maxLat = lat.toFloat()
            }
        }

        // RectF takes (left, top, right, bottom), so x is longitude and y is latitude, and top
        // holds the smallest latitude.
        return RectF(minLon, minLat, maxLon, maxLat)
    }

    /**
     * A hole is kept if any one of its vertices lies inside the polygon. polygonPoints is passed
     * on to PolyUtil unchecked, even when null.
     */
    fun holesContaining(holes: List<Zone>, polygonPoints: List<LatLng>?): List<Zone> {
        // Passing false to containsLocation treats the polygon's edges as rhumb lines, not
        // geodesics. A hole is kept as soon as one vertex tests inside.
        return holes.filter { hole ->
            hole.polygon.any { point ->
                PolyUtil.containsLocation(point, polygonPoints, false)
            }
        }
    }
}
