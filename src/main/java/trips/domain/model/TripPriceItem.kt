/*
 * One priced line of a trip, typed by PriceItemType; every field may be null.
 */
package trips.domain.model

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
