/*
 * Pairs the prebooking list with one base URL shared by all entries.
 */
package com.prironia.trips.prebooking.data.dto

data class PrebookingTripDto(
    val optionIconBaseUrl: String,
    val preBookings: List<PrebookingTripDetailsDto>
)
