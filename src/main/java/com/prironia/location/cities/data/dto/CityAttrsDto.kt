/*
 * Lists of per-city attribute values. Every list is nullable, so readers must handle an attribute
 * that is missing.
 */
package com.prironia.location.cities.data.dto

import androidx.annotation.Keep

@Keep
data class CityAttrsDto (
    val bikeRack: List<Boolean>?,
    val childSeat: List<Boolean>?,
    val engineType: List<String>?,
    val hardwareVersion: List<String>?,
    val buildSeriesInfo: List<BuildSeriesInfoDto>?
)
