package userLocation

/**
 * The cities whose location ids the app's rules name.
 */
enum class HardCodedCities(val locationId: Int) {
    RHINELAND(19),
    MUNSTER(56),
    ROTTERDAM(60);

    companion object {
        /** new-04: the location ids of the hard-coded cities (the city locations keep only these). */
        val cityIds = entries.map { it.locationId.toLong() }
    }
}
