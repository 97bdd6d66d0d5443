/*
 * A single damage location, read by Moshi from the JSON "value" field.
 */
package com.prironia.trip.damages.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DamageLocationDto(
    @Json(name = "value")
    val name: String
)
