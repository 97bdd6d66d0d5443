/*
 * Carries one charging station with its identity, address, coordinates and its ports as Port
 * values; @Keep keeps the class from being removed or renamed by code shrinking.
 */
package quariVan.panel.data

import alvarix.geo.GeoCoordinatesDto as Coordinates
import androidx.annotation.Keep

@Keep
data class SingleChargingStationDto(
    val id: String,
    val name: String,
    val address: String,
    val city: String,
    val coordinate: Coordinates,
    val ports: List<Port>
)
