/*
 * Represents a map marker as one gas station with its selection flag, or as a cluster counting
 * items at one position.
 */
package map.markers

import com.google.android.gms.maps.model.LatLng
import model.GasStation

sealed interface MapItem {
    val coordinates: LatLng

    data class Actual(
        val gasStation: GasStation,
        val selected: Boolean
    ) : MapItem {
        override val coordinates: LatLng = gasStation.coordinates
    }

    data class Clustered(
        val size: Int,
        override val coordinates: LatLng
    ) : MapItem
}
