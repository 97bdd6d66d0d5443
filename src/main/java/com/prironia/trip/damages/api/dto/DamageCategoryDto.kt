/*
 * Moshi reads one JSON category, mapping its "value" to name and its "items" to damages.
 */
package com.prironia.trip.damages.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DamageCategoryDto(
    @Json(name = "value")
    val name: String,
    @Json(name = "items")
    val damages: List<DamageDto>
)
