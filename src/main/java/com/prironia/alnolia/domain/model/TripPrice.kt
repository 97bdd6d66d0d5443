/*
 * Holds a trip's price: line items, payments used, total and usage flags, every field nullable.
 */
package com.prironia.alnolia.domain.model

import androidx.annotation.Keep

@Keep
data class TripPrice(
    val packagesUsed: Boolean?,
    val creditsUsed: Boolean?,
    val containsTaxItem: Boolean?,
    val priceItems: List<TripPriceItem>?,
    val paymentsUsed: List<TripPayment>?,
    val totalAmount: Double?
)
