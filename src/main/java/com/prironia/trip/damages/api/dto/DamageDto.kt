/*
 * Moshi reads one damage entry; "itemLocations" may be missing, so locations is nullable, while
 * types is always expected.
 */
package com.prironia.trip.damages.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DamageDto(
    @Json(name = "value")
    val name: String,
    @Json(name = "itemLocations")
    val locations: List<DamageLocationDto>?,
    @Json(name = "types")
    val types: List<DamageTypeDto>
)
