/*
 * One line of a trip's price breakdown; every field is nullable, and @Keep stops code shrinking
 * from removing the class.
 */
package trips.data

import androidx.annotation.Keep

@Keep
data class TripPriceItem(
    val uuid: String?,
    val amount: Double?,
    val netAmount: Double?,
    val grossAmount: Double?,
    val type: PriceItemType?,
    val unit: String?,
    val count: Int?,
    val description: String?,
    val isCredit: Boolean?
)
