/*
 * Wraps a list of zone placemarks in a single response object.
 */
package zone.homearea.data.api.dto

import androidx.annotation.Keep

@Keep
data class ZoneResponse(
    val placemarks: List<ZoneDto>
)
