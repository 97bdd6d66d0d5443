/*
 * Groups one month's payment items with their total amount and currency set. An instance is either
 * a loading placeholder from create or is built from a rentals group plus special pays. Instances
 * order chronologically through compareTo on month.
 */
package com.prironia.payment

import androidx.annotation.Keep
import com.prironia.alnolia.domain.model.OverviewAlnoLiaResponse
import com.prironia.model.Amount
import com.prironia.model.SpecialPay
import com.prironia.utils.annotations.Ignore
import java.util.Currency
import java.util.Date

@Keep
data class MonthlyPayments(
    val month: Date,
    @Ignore val payments: List<PaymentItem>? = null,
    val isLoadingState: Boolean,
    @Ignore val monthlyTotalAmount: Amount? = null,
    private var currencies: Set<Currency>? = null
) : Comparable<MonthlyPayments> {

    companion object {
        fun create(month: Date): MonthlyPayments {
            return MonthlyPayments(month)
        }
    }

    /**
     * Placeholder with no payments and the loading flag set, so isEmpty is true and size is 0.
     */
    private constructor(month: Date) : this(month, null, true)

    constructor(
        month: Date,
        monthRentals: OverviewAlnoLiaResponse.OverviewAlnoLiaGroup,
        specialPays: List<SpecialPay>
    ) : this(
        month,
        (monthRentals.trips + specialPays).sortedByDescending { it.theTime }.toList(),
        false,
        PaymentSummary.totalAmount(monthRentals, specialPays),
        PaymentSummary.currencies(monthRentals, specialPays)
    )

    fun getPayment(index: Int): PaymentItem? {
        return payments?.get(index)
    }

    /**
     * True only with two or more currencies, and a null set counts as zero.
     */
    fun hasMixedCurrencies(): Boolean = (currencies?.size ?: 0) > 1

    /**
     * A loading instance counts as empty even if payments were supplied.
     */
    fun isEmpty(): Boolean = isLoadingState || payments.isNullOrEmpty()

    fun size(): Int = payments?.size ?: 0

    override fun compareTo(other: MonthlyPayments): Int {
        return month.compareTo(other.month)
    }
}
