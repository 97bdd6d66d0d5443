/*
 * Wraps a coordinate map. lat() and lng() throw IllegalArgumentException when their key is absent
 * instead of returning null.
 */
package com.prironia.common.google

import androidx.annotation.Keep

@Keep
data class Geometry(val location: Map<String, Double>) {

    fun lat(): Double = location[KEY_LATITUDE]
            ?: throw IllegalArgumentException("Google didn't send lat")

    fun lng(): Double = location[KEY_LONGITUDE]
            ?: throw IllegalArgumentException("Google didn't send lng")

    companion object {
        const val KEY_LATITUDE = "lat"
        const val KEY_LONGITUDE = "lng"
    }
}
