/*
 * Holds the same fields as DamageToReportDto, without the distance, plus an id.
 */
package com.prironia.trip.damages.api.dto

data class ReportedDamageResponseDto(
    val id: String,
    val item: String,
    val itemLocation: String?,
    val strength: String?,
    val type: String
)
