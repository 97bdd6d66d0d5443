/*
 * Pairs a double total amount with its java.util.Currency.
 */
package payment.data.dto

import java.util.Currency

data class TotalAmountDto(
    val amount: Double,
    val currency: Currency
)
