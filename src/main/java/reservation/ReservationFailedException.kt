/*
 * Carries a failed reservation's vin and a CowError, and can turn that error into a message for a
 * given context. The secondary constructor takes a raw error-code string, maps it through
 * mapErrorCode to a CowError.Detail, and always uses the UNDEFINED group. As a data class, its
 * equality and hashing use vin and reservationError.
 */
package reservation

import android.annotation.SuppressLint
import android.content.Context

import cow.messages.CowErrorMessages

import cow.CowError

data class ReservationFailedException(
    val vin: String,
    val reservationError: CowError
) : RuntimeException() {

    constructor(vin: String, errorCode: String?) : this(
        vin,
        CowError(
            CowError.Group.UNDEFINED,
            mapErrorCode(errorCode)
        )
    )

    companion object {

        private fun mapErrorCode(errorCode: String?): CowError.Detail {
            // Matching is exact and case-sensitive. Null, unknown and GENERAL_ERROR codes all
            // become UNDEFINED. LEGAL_TERMS_NOT_ACCEPTED and TNC_NOT_ACCEPTED both map to
            // TNC_NOT_ACCEPTED.
            return when (errorCode) {
                "GENERAL_ERROR" -> CowError.Detail.UNDEFINED
                "LEGAL_TERMS_NOT_ACCEPTABLE" -> CowError.Detail.LEGAL_TERMS_NOT_ACCEPTABLE
                "DRIVERS_LICENSE_INVALID" -> CowError.Detail.DRIVERS_LICENSE_INVALID
                "VEHICLE_COORDINATES_DO_NOT_MATCH" -> CowError.Detail.GPS_INVALID
                "LEGAL_TERMS_NOT_ACCEPTED" -> CowError.Detail.TNC_NOT_ACCEPTED
                "DRIVER_NOT_FOUND_OR_PERSONAL_DATA_MISSING" -> CowError.Detail.DRIVER_NOT_FOUND
                "VEHICLE_NOT_RESERVABLE" -> CowError.Detail.VEHICLE_NOT_RESERVABLE
                "MIN_AGE_NOT_REACHED" -> CowError.Detail.MIN_AGE_NOT_REACHED
                "TNC_NOT_ACCEPTED" -> CowError.Detail.TNC_NOT_ACCEPTED
                "RESERVATION_KEY_EXISTS" -> CowError.Detail.RESERVATION_KEY_EXISTS
                "PAYMENT_PROFILE_NOT_FOUND" -> CowError.Detail.NO_ACTIVE_PAYMENT_PROFILE
                "RECENT_CANCELED_RESERVATION_EXISTS" -> CowError.Detail.CONSECUTIVE_BOOKING_ON_SAME_VEHICLE
                "VEHICLE_NOT_FOUND" -> CowError.Detail.VEHICLE_NOT_FOUND
                "MAX_RESERVATIONS_REACHED" -> CowError.Detail.MAX_RESERVATIONS_REACHED
                "CONCURRENT_RESERVATION_FOUND" -> CowError.Detail.CONCURRENT_BOOKINGS
                else -> CowError.Detail.UNDEFINED
            }
        }
    }

    /**
     * The text comes from CowErrorMessages for the stored error, so exceptions built from
     * different codes can share a message when they map to the same detail.
     */
    @SuppressLint("MissingDoc")
    fun getReasonMessage(context: Context) = CowErrorMessages.toErrorMessage(context, reservationError)
}
