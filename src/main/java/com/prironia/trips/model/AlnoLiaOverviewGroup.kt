package com.prironia.trips.model

import androidx.annotation.Keep

import com.prironia.payment.model.GroupedAmount
import com.prironia.payment.model.OverViewGroup

@Keep
data class AlnoLiaOverviewGroup(override val groupedAmount: GroupedAmount,
                                  val alnoLia: List<LastTrip>) : OverViewGroup {
    /**
     * Computed once at construction from the list given; the data class holds it as read-only, so
     * it stays in step with alnoLia.
     */
    override val isEmpty = alnoLia.isEmpty()
}
