/*
 * Contract for choosing one Location from a list by how near it is to a map position.
 */
package app.location2

import com.google.android.gms.maps.model.LatLng
import model.Location

interface LocationFinder {
    fun findNearest(
        locations: List<Location>,
        position: LatLng
    ): Location
}
