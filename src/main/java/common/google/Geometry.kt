/*
 * Wraps a Google coordinate map; lat() and lng() read its entries and throw
 * IllegalArgumentException when a key is missing.
 */
package common.google

import androidx.annotation.Keep

@Keep
data class Geometry(val location : Map<String, Double>) {

    fun lat() = location[KEY_LATITUDE] ?: throw IllegalArgumentException("Google didn't send lat")

    fun lng() = location[KEY_LONGITUDE] ?: throw IllegalArgumentException("Google didn't send lng")

    companion object {
        const val KEY_LATITUDE = "lat"
        const val KEY_LONGITUDE = "lng"
    }
}
