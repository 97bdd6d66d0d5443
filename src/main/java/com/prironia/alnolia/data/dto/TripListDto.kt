/*
 * Pairs a list of total costs with the list of trip summaries.
 */
package com.prironia.alnolia.data.dto

import androidx.annotation.Keep

@Keep
data class TripListDto(
        val total: List<CostDto>,
        val rentals: List<OverviewTripDto>)
