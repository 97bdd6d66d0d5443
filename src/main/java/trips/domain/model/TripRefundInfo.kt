/*
 * Pairs a refund's formatted amount with its date, both nullable.
 */
package trips.domain.model

data class TripRefundInfo(
    val amountFormatted: String?,
    val date: String?
)
