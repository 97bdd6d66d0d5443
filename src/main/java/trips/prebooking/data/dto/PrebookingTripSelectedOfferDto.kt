/*
 * Wraps the one offer chosen for a prebooked trip.
 */
package trips.prebooking.data.dto

data class PrebookingTripSelectedOfferDto(
    val offer: OfferLtcsDto
)
