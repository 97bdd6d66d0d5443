/*
 * Describes one priced line of a trip: amount, type, unit, count and description, all nullable.
 */
package com.prironia.alnolia.domain.model

import androidx.annotation.Keep

@Keep
data class TripPriceItem(
    val uuid: String?,
    val amount: Double?,
    val type: PriceItemType?,
    val unit: String?,
    val count: Int?,
    val description: String?
)
