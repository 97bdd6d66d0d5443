/*
 * Models the overview screen's state as either a loading marker or a group of per-currency totals
 * plus recent trips, with helpers that read those totals.
 */
package com.prironia.alnolia.domain.model

import androidx.annotation.Keep
import com.prironia.model.Amount
import java.util.Currency

sealed class OverviewAlnoLiaResponse {

    object Loading : OverviewAlnoLiaResponse()

    @Keep
    data class OverviewAlnoLiaGroup(
        val total: List<Amount>,
        val trips: List<OverviewLastTrip>
    ) : OverviewAlnoLiaResponse() {
        fun isEmpty() = trips.isEmpty()

        /**
         * Non-null only when total holds exactly one entry; two or more currencies, or none, give
         * null.
         */
        val amount: Amount?
            get() = total.takeIf { total.isNotEmpty() }?.singleOrNull()
        val currencies: Set<Currency>
            get() = total.map { it.currency }.toSet()

        companion object {
            fun empty() = OverviewAlnoLiaGroup(emptyList(), emptyList())
        }
    }
}
