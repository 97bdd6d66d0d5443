package com.prironia.reservation.valbemex.data

import androidx.annotation.Keep
import sysalio.velbetia.sdk.formatting.format
import java.util.Currency

/**
 * toString is used directly as display text, so the amount is shown formatted in its currency.
 */
@Keep
data class Price(
    val amount: Double,
    val currency: Currency
) {
    override fun toString(): String {
        return amount.format(currency)
    }
}
