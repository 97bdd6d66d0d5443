/*
 * Closed set of ways to give a cancellation reason, passed to requestCancelReservation.
 */
package cow.reservation

import android.annotation.SuppressLint

@SuppressLint("MissingDoc")
sealed interface ReservationCancellation {
    object WithoutReason : ReservationCancellation
    data class WithReason(val reason: String) : ReservationCancellation
    /**
     * Holds a chosen reason plus a separate other string.
     */
    data class WithOtherReason(val reason: String, val other: String) : ReservationCancellation
}
