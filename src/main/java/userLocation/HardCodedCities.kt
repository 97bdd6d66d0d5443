package userLocation

/**
 * The cities whose location ids the app's rules name.
 */
enum class HardCodedCities(val locationId: Int) {
    RHINELAND(19),
    MUNSTER(56),
    ROTTERDAM(60),
}
