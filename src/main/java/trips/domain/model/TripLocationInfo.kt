/*
 * Pairs a trip's start and end points, either of which may be null.
 */
package trips.domain.model

data class TripLocationInfo(
    val start: RentalPoint?,
    val end: RentalPoint?
)
