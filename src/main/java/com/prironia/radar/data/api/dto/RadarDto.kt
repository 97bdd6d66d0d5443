/*
 * Holds a radar in its API form for Moshi; the JSON key "_id" maps to uuid, and radius and
 * vehicleFilters have Kotlin defaults.
 */
package com.prironia.radar.data.api.dto

import androidx.annotation.Keep
import com.prironia.radar.RadarFiltersDto
import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

@Keep
data class RadarDto(
    @Json(name = "_id") val uuid: String?,
    val latitude: Double,
    val longitude: Double,
    val radius: Double = 0.0,
    val platform: String?,
    val duration: Int?,
    val validFrom: OffsetDateTime,
    val validUntil: OffsetDateTime?,
    val vehicleFilters: RadarFiltersDto? = null
)
