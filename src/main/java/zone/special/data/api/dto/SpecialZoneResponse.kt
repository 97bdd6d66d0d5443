/*
 * Top-level special-zone payload with an optional message and an optional polygon list.
 */
package zone.special.data.api.dto

import androidx.annotation.Keep

@Keep
data class SpecialZoneResponse(
    val firstMessage: String?,
    val polys: List<PolygonDto>?
)
