package cleanliness.data

/**
 * Cleanliness rating of a vehicle at a location.
 */
data class RatingDto(
    val locationId: Int,
    val vin: String,
    val buildSeries: String,
    val rating: Int
)
