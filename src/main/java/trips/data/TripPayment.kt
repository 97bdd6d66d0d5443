/*
 * Describes one entry of TripPriceDto.paymentsUsed; all four fields are nullable.
 */
package trips.data

import androidx.annotation.Keep

@Keep
data class TripPayment(
    val paymentType: String?,
    val amount: Double?,
    val profileType: TripPaymentProfileType?,
    val name: String?
)
