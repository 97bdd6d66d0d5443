/*
 * Models the geometry part of a Google geocoding result parsed by Moshi: a precision type read
 * from "location_type" plus a coordinate map read through lat() and lng().
 */
package com.prironia.geocoder.google.pojo

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Geometry(
        @Json(name = "location_type") val type: Type,
        val location: Map<String, Double>) {

    /**
     * A missing key throws IllegalArgumentException instead of yielding a default coordinate.
     */
    fun lat(): Double = location[KEY_LATITUDE] ?: throw IllegalArgumentException("Google didn't send lat")

    fun lng(): Double = location[KEY_LONGITUDE] ?: throw IllegalArgumentException("Google didn't send lng")

    @Keep
    enum class Type {
        ROOFTOP,
        RANGE_INTERPOLATED,
        GEOMETRIC_CENTER,
        APPROXIMATE
    }

    companion object {
        const val KEY_LATITUDE = "lat"
        const val KEY_LONGITUDE = "lng"
    }
}
