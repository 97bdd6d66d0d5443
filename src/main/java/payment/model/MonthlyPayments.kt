/*
 * Collects one month's payments together with their combined total. The secondary constructor
 * merges the payment lists of an AlnoLia group and a special-payments group. It combines their
 * grouped totals through calculateMonthlyTotalAmount. Ordering compares only the month, so two
 * instances for the same month compare as equal even if their payments differ.
 */
package payment.model

import model.plus
import org.threeten.bp.YearMonth
import trips.model.AlnoLiaOverviewGroup
import trips.model.Payment

data class MonthlyPayments(
    val month: YearMonth,
    val payments: List<Payment>,
    val groupedTotalAmount: GroupedAmount
) : Comparable<MonthlyPayments> {

    val isEmpty: Boolean get() = payments.isEmpty()

    constructor(
        month: YearMonth,
        alnoLiaOverview: AlnoLiaOverviewGroup,
        specialPaymentsOverview: SpecialPaymentsOverviewGroup
    ) : this(
        month = month,
        // Newest payments first
        payments = (alnoLiaOverview.alnoLia + specialPaymentsOverview.specialPayments)
            .sortedWith { lhs, rhs -> compareValues(rhs.createdTime, lhs.createdTime) },
        groupedTotalAmount = calculateMonthlyTotalAmount(alnoLiaOverview, specialPaymentsOverview)
    )

    companion object {

        // Combines the two group totals without looking at the individual payments, so it trusts
        // each group's groupedAmount as given.
        fun calculateMonthlyTotalAmount(
            alnoLiaOverviewGroup: AlnoLiaOverviewGroup,
            specialPaymentsOverviewGroup: SpecialPaymentsOverviewGroup
        ): GroupedAmount {

            val alnoLiaTotalAmount = alnoLiaOverviewGroup.groupedAmount
            val specialPaymentsTotalAmount = specialPaymentsOverviewGroup.groupedAmount

            return when {

                alnoLiaTotalAmount is GroupedAmount.SingleCurrency &&
                    specialPaymentsTotalAmount is GroupedAmount.SingleCurrency -> {
                    // If adding the two amounts throws IllegalArgumentException, the result is
                    // MixedCurrencies instead of a failure.
                    try {
                        GroupedAmount.SingleCurrency(
                            amount = alnoLiaTotalAmount.amount +
                                specialPaymentsTotalAmount.amount
                        )
                    } catch (exception: IllegalArgumentException) {
                        GroupedAmount.MixedCurrencies
                    }
                }

                // An empty side passes the other side through unchanged. Empty with Empty stays
                // Empty, and Empty with MixedCurrencies stays mixed. Any other pairing falls to
                // the else branch.
                alnoLiaTotalAmount is GroupedAmount.Empty -> specialPaymentsTotalAmount

                specialPaymentsTotalAmount is GroupedAmount.Empty -> alnoLiaTotalAmount

                else -> GroupedAmount.MixedCurrencies
            }
        }
    }

    override fun compareTo(other: MonthlyPayments): Int = month.compareTo(other.month)
}
