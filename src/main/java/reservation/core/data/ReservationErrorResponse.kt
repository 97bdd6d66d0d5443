/*
 * Wraps a single error message string in an immutable data class.
 */
package reservation.core.data

import androidx.annotation.Keep

@Keep
data class ReservationErrorResponse(
    val errorMessage: String
)
