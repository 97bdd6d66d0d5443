/*
 * Flat record of one chosen damage as plain strings; the distance defaults to null when it is left
 * out.
 */
package com.prironia.trip.damages.report.dto

import androidx.annotation.Keep

@Keep
data class DamageToReportDto(
    val item: String,
    val itemLocation: String?,
    val strength: String?,
    val type: String,
    val distanceFromVehicle: Long? = null,
)
