/*
 * An offer with an id, a duration and a Price.
 */
package reservation.valbemex.data

import androidx.annotation.Keep

@Keep
data class ValbeMexPriceOffer (
    val id: String,
    val duration: Long,
    val price: Price
)
