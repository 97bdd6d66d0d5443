/*
 * Trip details: either distance in kilometres with duration in seconds, or a cost with its
 * currency string.
 */
package cow.rental

sealed class SyveFenTripDetails {
    data class Measurements(val distanceKilometers: Int, val durationSeconds: Long) : SyveFenTripDetails()
    data class Cost(val tripCost: Double, val tripCurrency: String) : SyveFenTripDetails()
}
