/*
 * Price breakdown of a trip: usage flags, line items, payments and total, all nullable.
 */
package trips.domain.model

import androidx.annotation.Keep

@Keep
data class TripPrice(
    val packagesUsed: Boolean?,
    val creditsUsed: Boolean?,
    val containsTaxItem: Boolean?,
    val priceItems: List<TripPriceItem>?,
    val paymentsUsed: List<TripPayment>?,
    val totalAmount: Double?,
)
