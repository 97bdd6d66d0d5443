/*
 * Groups a trip's price breakdown with the payments used, and any flag, list or total may be null.
 */
package com.prironia.trips.domain.model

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
