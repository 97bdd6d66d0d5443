/*
 * Sums a list of amounts into one amount when they all share a currency. A mix of currencies
 * becomes a MixedCurrencies marker, and a list with no amounts becomes Empty.
 */
package payment.model

import model.Amount
import model.ofDouble

sealed class GroupedAmount {
    companion object {
        /**
         * An empty list gives an empty currency set and so Empty. For example, values 2.0 and 3.0
         * in one currency sum to 5.0, which is then wrapped with that single currency.
         */
        fun fromAmountsList(amounts: List<Amount>): GroupedAmount {
            val currencies = amounts.map { it.currency }.toSet()
            return when {
                currencies.size == 1 -> SingleCurrency(
                    amount = amounts.map { it.value }.sum().ofDouble(currencies.first())
                )
                currencies.size > 1 -> MixedCurrencies
                else -> Empty
            }
        }
    }

    data class SingleCurrency(val amount: Amount) : GroupedAmount()

    object MixedCurrencies : GroupedAmount()

    object Empty : GroupedAmount()
}
