/*
 * Converts coordinates between the Google Maps LatLng and this package's LatLng, rounding to four
 * decimals on the way in.
 */
package geocoder

import kotlin.math.pow

object GeocoderConverter {
    @JvmStatic
    fun convertAndRound(latLng: com.google.android.gms.maps.model.LatLng): LatLng =
        LatLng(round(latLng.latitude, 4), round(latLng.longitude, 4))

    /**
     * For example, 1.23456 times 10000 is 12345.6, which rounds to 12346, giving 1.2346.
     */
    private fun round(value: Double, decimals: Int): Double {
        val factor = 10.0.pow(decimals.toDouble())
        return kotlin.math.round(value * factor) / factor
    }

    fun convert(latLng: LatLng) = com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude)
    fun convertPath(path: List<LatLng>): List<com.google.android.gms.maps.model.LatLng> = path.map { convert(it) }
}
