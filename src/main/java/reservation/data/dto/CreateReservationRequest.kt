/*
 * Request data holding a vin; rolloverEnabled is false unless set.
 */
package reservation.data.dto

import androidx.annotation.Keep

@Keep
data class CreateReservationRequest(
    val vin: String,
    val rolloverEnabled: Boolean = false
)
