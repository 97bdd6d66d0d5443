/*
 * One damage type, with a nullable list of strength options and nullable minimum and maximum photo
 * counts that callers must null-check.
 */
package com.prironia.trip.damages.report.dto

import androidx.annotation.Keep
import sysalio.velbetia.sdk.tv.b

@Keep
data class DamageTypeDto(
    @b(name = "value")
    val name: String,
    @b(name = "strengths")
    val strengths: List<StrengthDto>?,
    @b(name = "minImages")
    val minPhotoRequiredToUpload: Int?,
    @b(name = "maxImages")
    val maxPhotoRequiredToUpload: Int?
)
