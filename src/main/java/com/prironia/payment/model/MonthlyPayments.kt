/*
 * Holds one month's payments and their combined total, and orders months by month alone. The
 * secondary constructor concatenates both overview lists newest first and combines their totals
 * via calculateMonthlyTotalAmount.
 */
package com.prironia.payment.model

import com.prironia.model.plus
import com.prironia.payment.model.GroupedAmount.Empty
import com.prironia.payment.model.GroupedAmount.MixedCurrencies
import com.prironia.payment.model.GroupedAmount.SingleCurrency
import com.prironia.trips.model.AlnoLiaOverviewGroup
import com.prironia.trips.model.Payment
import org.threeten.bp.YearMonth

data class MonthlyPayments(
    val month: YearMonth,
    val payments: List<Payment>,
    val groupedTotalAmount: GroupedAmount,
) : Comparable<MonthlyPayments> {

    /**
     * The arguments to compareValues are swapped, so later createdTime values sort first.
     */
    constructor(
        month: YearMonth,
        alnoLiaOverview: AlnoLiaOverviewGroup,
        specialPaymentsOverview: SpecialPaymentsOverviewGroup
    ) : this(
        month = month,
        payments = (alnoLiaOverview.alnoLia + specialPaymentsOverview.specialPayments)
            .sortedWith { l, r -> compareValues(r.createdTime, l.createdTime) },
        groupedTotalAmount = calculateMonthlyTotalAmount(alnoLiaOverview, specialPaymentsOverview)
    )

    fun isEmpty() = payments.isEmpty()

    /**
     * compareTo ignores payments, so two instances for the same month compare as equal even when
     * data-class equality differs.
     */
    override fun compareTo(other: MonthlyPayments): Int = month.compareTo(other.month)

    companion object {
        fun calculateMonthlyTotalAmount(
            alnoLiaOverviewGroup: AlnoLiaOverviewGroup,
            specialPaymentsOverviewGroup: SpecialPaymentsOverviewGroup,
        ): GroupedAmount {
            val alnoLiaAmount = alnoLiaOverviewGroup.groupedAmount
            val specialPaymentsAmount = specialPaymentsOverviewGroup.groupedAmount

            return if (alnoLiaAmount is SingleCurrency && specialPaymentsAmount is SingleCurrency) {
                // If adding the two amounts throws IllegalArgumentException, the total becomes
                // MixedCurrencies instead of failing.
                try {
                    SingleCurrency(alnoLiaAmount.amount + specialPaymentsAmount.amount)
                } catch (e: IllegalArgumentException) {
                    MixedCurrencies
                }
            } else {
                // An Empty side yields the other side unchanged, e.g. Empty with MixedCurrencies
                // stays MixedCurrencies; otherwise neither side is Empty and at least one is
                // mixed.
                when {
                    alnoLiaAmount is Empty -> specialPaymentsAmount
                    specialPaymentsAmount is Empty -> alnoLiaAmount
                    else -> MixedCurrencies
                }
            }
        }
    }
}
