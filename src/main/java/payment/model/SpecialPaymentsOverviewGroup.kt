/*
 * Pairs special payments with a grouped total supplied by the caller, and records at construction
 * whether the list is empty.
 */
package payment.model

import trips.model.SpecialPayment

data class SpecialPaymentsOverviewGroup(
    override val groupedAmount: GroupedAmount,
    val specialPayments: List<SpecialPayment>
) : OverViewGroup {

    private val isEmpty = specialPayments.isEmpty()

    override fun isEmpty(): Boolean = isEmpty
}
