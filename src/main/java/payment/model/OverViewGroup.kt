/*
 * Defines a payment group that exposes its grouped total and an emptiness check; @Keep keeps it
 * through shrinking.
 */
package payment.model

import androidx.annotation.Keep

@Keep
interface OverViewGroup {

    val groupedAmount: GroupedAmount

    fun isEmpty(): Boolean
}
