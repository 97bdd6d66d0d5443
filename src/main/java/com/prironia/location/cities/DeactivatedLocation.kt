/*
 * Holds a country code, an alias and center coordinates, and @Keep protects the class from
 * shrinking.
 */
package com.prironia.location.cities

import androidx.annotation.Keep

import com.prironia.maps.model.LatLng

@Keep
data class DeactivatedLocation(
    val countryCode: String,
    val alias: String,
    val center: LatLng
)
