package geocoder

/**
 * A position as the geocoder takes it.
 */
data class LatLng(val latitude: Double, val longitude: Double) {
    /**
     * The position as the geocoding API's latlng parameter: latitude and longitude, comma-separated.
     */
    fun toLatLngString(): String = "$latitude,$longitude"
}
