/*
 * Converts between the maps library's LatLng and this package's LatLng; only the maps-to-geocoder
 * direction rounds, to four decimal places, and convertPath maps a whole list back to the maps
 * type.
 */
package com.prironia.geocoder

import com.prironia.maps.model.LatLng
import kotlin.math.pow

object GeocoderConverter {
    @JvmStatic fun convertAndRound(latLng: LatLng): com.prironia.geocoder.LatLng =
            com.prironia.geocoder.LatLng(latLng.latitude.round(4), latLng.longitude.round(4))
    /**
     * Scales, rounds with rint (ties go to even) and scales back; for example, 52.123456 becomes
     * 521234.56, then 521235.0, then 52.1235.
     */
    private fun Double.round(decimals: Int): Double = Math.rint(this * 10.0.pow(decimals)) / 10.0.pow(decimals)
    fun convert(latLng: com.prironia.geocoder.LatLng): LatLng = LatLng(latLng.latitude, latLng.longitude)
    fun convertPath(path: List<com.prironia.geocoder.LatLng>) = path.map { convert(it) }
}
