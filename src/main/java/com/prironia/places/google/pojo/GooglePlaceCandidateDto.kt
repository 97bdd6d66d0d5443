/*
 * Holds one place candidate's formatted address and geometry, read from JSON by Moshi.
 */
package com.prironia.places.google.pojo

import com.prironia.common.google.Geometry
import com.squareup.moshi.Json

data class GooglePlaceCandidateDto(
        @Json(name="formatted_address")val formattedAddress: String,
        val geometry: Geometry
)
