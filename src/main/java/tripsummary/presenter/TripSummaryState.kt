/*
 * Immutable snapshot of trip summary display values: preformatted strings, an Int icon value and a
 * cancellation-charge flag.
 */
package tripsummary.presenter

public data class TripSummaryState(
    val mileageFee: String,
    val tripPrice: String,
    val paymentProfileName: String,
    val paymentProfileIcon: Int,
    val cancellationChargesApply: Boolean,
    val cancellationTimeHint: String,
    val cancellationFee: String
)
