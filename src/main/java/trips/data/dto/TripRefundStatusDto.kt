/*
 * Refund status for one rental; reimbursement defaults to true, the other fields to null.
 */
package trips.data.dto

import androidx.annotation.Keep

@Keep
data class TripRefundStatusDto(
    val rentalUuid: String? = null,
    val reimbursement: Boolean = true,
    val date: String? = null,
    val amount: Double? = null
)
