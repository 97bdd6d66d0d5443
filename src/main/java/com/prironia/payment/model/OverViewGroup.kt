/*
 * Shared contract for overview groups: a grouped total plus an emptiness check.
 */
package com.prironia.payment.model

import androidx.annotation.Keep

@Keep
interface OverViewGroup {
    val groupedAmount: GroupedAmount
    fun isEmpty(): Boolean
}
