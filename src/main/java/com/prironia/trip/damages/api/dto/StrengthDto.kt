/*
 * Moshi reads the JSON field "value" into damageDimension for each strength entry.
 */
package com.prironia.trip.damages.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class StrengthDto(
    @Json(name = "value") val damageDimension: String
)
