/*
 * Describes one line of a trip's price, where any field, including amount and count, may be null.
 */
package com.prironia.trips.domain.model

import androidx.annotation.Keep

@Keep
data class TripPriceItem(
    val uuid: String?,
    val amount: Double?,
    val type: PriceItemType?,
    val unit: String?,
    val count: Int?,
    val description: String?,
)
