/*
 * Holds a base URL for option icons and the list of prebooked trips.
 */
package trips.prebooking.data.dto

data class PrebookingTripDto(
    val optionIconBaseUrl: String,
    val preBookings: List<PrebookingTripDetailsDto>
)
