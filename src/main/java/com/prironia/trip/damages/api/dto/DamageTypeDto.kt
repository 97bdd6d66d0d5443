/*
 * Moshi reads one damage type; "minImages" and "maxImages" give the allowed photo count, and they
 * and "strengths" may be missing.
 */
package com.prironia.trip.damages.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DamageTypeDto(
    @Json(name = "value") val name: String,
    @Json(name = "strengths") val strengths: List<StrengthDto>?,
    @Json(name = "minImages") val minPhotoRequiredToUpload: Int?,
    @Json(name = "maxImages") val maxPhotoRequiredToUpload: Int?
)
