/*
 * One payment toward a trip; all fields are nullable, so check each before use.
 */
package trips.domain.model

import androidx.annotation.Keep
import trips.data.TripPaymentProfileType

@Keep
data class TripPayment(
    val paymentType: String?,
    val amount: Double?,
    val profileType: TripPaymentProfileType?,
    val name: String?,
)
