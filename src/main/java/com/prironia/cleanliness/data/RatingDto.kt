/*
 * Carries one rating value tied to a location, vin and buildSeries.
 */
package com.prironia.cleanliness.data

internal data class RatingDto(
    val locationId: Int,
    val vin: String,
    val buildSeries: String,
    val rating: Int
)
