/*
 * Describes one polygon by its optional id, its geometry, and options that set its message and
 * zone type.
 */
package zone.special.data.api.dto

import androidx.annotation.Keep

@Keep
data class PolygonDto(
    val _id: String?,
    val geometry: CoordDto,
    val options: Options
)
