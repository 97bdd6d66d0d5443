/*
 * One damage to be reported; location and strength may be null, and distanceFromVehicle defaults
 * to null.
 */
package com.prironia.trip.damages.api.dto

import androidx.annotation.Keep

@Keep
data class DamageToReportDto(
    val item: String,
    val itemLocation: String?,
    val strength: String?,
    val type: String,
    val distanceFromVehicle: Int? = null
)
