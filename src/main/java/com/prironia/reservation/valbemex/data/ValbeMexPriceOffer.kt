package com.prironia.reservation.valbemex.data

import androidx.annotation.Keep

/**
 * Duration is in milliseconds; the dialog converts it to whole minutes for display.
 */
@Keep
data class ValbeMexPriceOffer(
    val id: String,
    val duration: Long,
    val price: Price
)
