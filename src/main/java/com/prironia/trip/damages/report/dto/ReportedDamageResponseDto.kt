/*
 * Has DamageToReportDto's fields minus distance, plus an id, and is not marked @Keep.
 */
package com.prironia.trip.damages.report.dto

data class ReportedDamageResponseDto(
    val id: String,
    val item: String,
    val itemLocation: String?,
    val strength: String?,
    val type: String
)
