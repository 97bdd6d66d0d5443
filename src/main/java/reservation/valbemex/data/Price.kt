/*
 * A currency amount whose toString gives text formatted by AmountFormatter.
 */
package reservation.valbemex.data

import androidx.annotation.Keep
import app.info.display.AmountFormatter
import java.util.Currency

@Keep
data class Price(
    val amount: Double,
    val currency: Currency
) {
    override fun toString(): String = AmountFormatter.formatCurrency(amount, currency)
}
