/*
 * Reduces a list of amounts to a sealed result: one summed amount when all share a currency, a
 * mixed-currencies marker, or an empty marker when there are none.
 */
package com.prironia.payment.model

import com.prironia.model.Amount
import com.prironia.model.convertToAmount

sealed class GroupedAmount {
    data class SingleCurrency(val amount: Amount) : GroupedAmount()

    object MixedCurrencies : GroupedAmount()

    object Empty : GroupedAmount()

    companion object {
        fun fromAmountsList(amounts: List<Amount>): GroupedAmount {
            val uniqueCurrencies = amounts
                .map { it.currency }
                .toSet()

            // A currency set of size zero can only come from an empty input list, which falls
            // through to Empty.
            return if (uniqueCurrencies.size == 1) {
                val currency = uniqueCurrencies.single()

                val totalValue = amounts
                    .map { it.value }
                    .sum()

                SingleCurrency(totalValue.convertToAmount(currency))
            } else if (uniqueCurrencies.size > 1) {
                MixedCurrencies
            } else {
                Empty
            }
        }
    }
}
