/*
 * Holds a trip's price: gross, net, VAT and total amounts, price items, payments and usage flags,
 * every field nullable.
 */
package trips.data

import androidx.annotation.Keep

@Keep
data class TripPriceDto(
    val packagesUsed: Boolean?,
    val creditsUsed: Boolean?,
    val containsTaxItem: Boolean?,
    val totalGross: Double?,
    val totalNet: Double?,
    val totalVatAmount: Double?,
    val priceItems: List<TripPriceItem>?,
    val paymentsUsed: List<TripPayment>?,
    val totalAmount: Double?
)
