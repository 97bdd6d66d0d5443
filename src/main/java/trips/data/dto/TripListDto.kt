/*
 * Pairs cost totals with rental overview entries in one response object.
 */
package trips.data.dto

import androidx.annotation.Keep

@Keep
data class TripListDto(
    val total: List<CostDto>,
    val rentals: List<OverviewTripDto>
)
