/*
 * Raw zone record with the kind kept as a string and the coordinates as a flat list of numbers.
 */
package com.prironia.zone.homearea.data.dto

import androidx.annotation.Keep

@Keep
class ZoneDto(
    val name: String,
    val zoneType: String,
    val coordinates: List<Double>
)
