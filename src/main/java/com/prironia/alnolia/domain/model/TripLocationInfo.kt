/*
 * Pairs a trip's start and end points, either of which may be absent.
 */
package com.prironia.alnolia.domain.model

data class TripLocationInfo(val start: RentalPoint?, val end: RentalPoint?)
