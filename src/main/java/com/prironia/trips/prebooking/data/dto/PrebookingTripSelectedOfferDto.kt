/*
 * Wraps the single OfferLtcsDto selected for a prebooking trip.
 */
package com.prironia.trips.prebooking.data.dto

data class PrebookingTripSelectedOfferDto(
    val offer: OfferLtcsDto
)
