/*
 * Map helpers: a test for a point inside a viewport, and a conversion from pixels to tiles.
 */
package geo

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

private infix fun LatLng.isNorthEastOf(possibleTopRight: LatLng): Boolean {
    return possibleTopRight.latitude >= this.latitude && possibleTopRight.longitude >= this.longitude
}

/**
 * Edges count as inside. Raw longitudes are compared, so a point can match only when the southwest
 * longitude does not exceed the northeast longitude.
 */
fun LatLng.isInBounds(viewport: LatLngBounds): Boolean {
    return isNorthEastOf(viewport.northeast) && viewport.southwest isNorthEastOf this
}

/**
 * Truncates toward zero at 80 pixels per tile: 239 gives 2.
 */
fun Int.pixelsToTiles(): Long {
    return (this / 80f).toLong()
}
