/*
 * Immutable holder for one build series: brand and vehicle details, image URLs, seating, priority,
 * hardware version and how-to entries.
 */
package com.prironia.appconfig

data class BuildSeriesDto(
    val buildSeriesId: String,
    val brandName: String,
    val brandIconUrl: String,
    val pinImageUrl: String,
    val engineType: String,
    val seating: Int,
    val vehicleName: String,
    val priority: Int,
    val hardwareVersion: String,
    val imageUrl: String,
    val howTo: List<HowToDto>,
    val blinkable: Boolean,
    val convertible: Boolean
)
