/*
 * Lists reported damages as plain strings under one damages field.
 */
package com.prironia.trip.damages.api.dto

import androidx.annotation.Keep

@Keep
data class DamagesReportedDto(
    val damages: List<String>
)
