/*
 * Describes a reservation extension offer by id, duration and price, where Price renders itself as
 * text through CurrencyFormatter using its amount and currency.
 */
package com.prironia.reservation.extension

import androidx.annotation.Keep

import com.prironia.utils.CurrencyFormatter
import java.util.Currency

@Keep
data class ReservationExtensionPriceOffer(
    val id: String,
    val duration: Long,
    val price: Price
) {
    @Keep
    data class Price(
        val amount: Double,
        val currency: Currency
    ) {
        override fun toString(): String = CurrencyFormatter.format(amount, currency)
    }
}
