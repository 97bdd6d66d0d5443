/*
 * One place candidate: its address from JSON key formatted_address, plus its geometry.
 */
package places.google.pojo

import com.squareup.moshi.Json
import common.google.Geometry

data class GooglePlaceCandidateDto(
    @Json(name = "formatted_address")
    val formattedAddress: String,
    val geometry: Geometry
)
