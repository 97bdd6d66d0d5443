/*
 * Carries a trip's pricing for display: formatted totals, optional price and payment lists, plus
 * package, credit and tax flags.
 */
package trips.domain.model

data class TripPriceInfo(
    val packagesUsed: Boolean,
    val creditsUsed: Boolean?,
    val totalNetFormatted: String?,
    val totalVatFormatted: String?,
    val totalAmountFormatted: String?,
    val priceItems: List<TripDetailsPriceModel>?,
    val paymentsUsed: List<TripDetailsPaymentModel>?,
    val showTaxes: Boolean
)
