/*
 * Holds one named zone with its type and a flat list of coordinate values.
 */
package zone.homearea.data.api.dto

import androidx.annotation.Keep

@Keep
data class ZoneDto(
    val name: String,
    val zoneType: String,
    val coordinates: List<Double>
)
