/*
 * Pairs the total costs, each tagged with a currency, with the list of trip entries.
 */
package com.prironia.trips.data.dto

import androidx.annotation.Keep

@Keep
data class TripListDto(
  val total: List<CostDto>,
  val rentals: List<OverviewTripDto>
)
