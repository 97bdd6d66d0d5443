/*
 * Pairs special payments with their total; isEmpty reflects the list, cached once at construction,
 * not the amount.
 */
package com.prironia.payment.model

import com.prironia.trips.model.SpecialPayment

data class SpecialPaymentsOverviewGroup(
    override val groupedAmount: GroupedAmount,
    val specialPayments: List<SpecialPayment>,
) : OverViewGroup {
    private val empty = specialPayments.isEmpty()
    override fun isEmpty(): Boolean = empty
}
