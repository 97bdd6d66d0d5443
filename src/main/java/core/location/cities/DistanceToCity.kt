/*
 * Pairs a city with its distance in meters and exposes its id as an Int.
 */
package core.location.cities

import model.Location

internal data class DistanceToCity(
    val distanceMeters: Float,
    val location: Location
) {
    val cityId: Int = location.id.toInt()
}
