/*
 * Pairs non-null lists of cost totals and rental overviews.
 */
package trips.data

import androidx.annotation.Keep

@Keep
data class TripListDto(
    val total: List<CostDto>,
    val rentals: List<OverviewTripDto>
)
