/*
 * Pairs a trip's start and end points, and either one may be null.
 */
package com.prironia.trips.domain.model

data class TripLocationInfo(
    val start: RentalPoint?,
    val end: RentalPoint?,
)
