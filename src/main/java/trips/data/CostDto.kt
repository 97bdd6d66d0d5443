/*
 * Pairs a charge amount with its currency string; neither field may be null.
 */
package trips.data

import androidx.annotation.Keep

@Keep
data class CostDto(
    val amount: Double,
    val currency: String
)
