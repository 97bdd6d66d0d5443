/*
 * Pairs a money amount with its currency code, both required and non-null.
 */
package trips.data.dto

import androidx.annotation.Keep

@Keep
data class CostDto(
    val amount: Double,
    val currency: String
)
