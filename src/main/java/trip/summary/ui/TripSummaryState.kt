/*
 * Immutable snapshot of the summary screen, which by default has no rows, stage IDLE and no
 * loyalty banner.
 */
package trip.summary.ui

import android.annotation.SuppressLint

@SuppressLint("MissingDoc")
data class TripSummaryState(
    val data: List<TripSummaryItem> = listOf(),
    val stage: TripSummaryStage = TripSummaryStage.IDLE,
    val shouldShowLoyaltyBanner: Boolean = false
)
