package reservation

import android.content.Context
import cow.CowError
import cow.messages.CowErrorMessages

/**
 * A reservation that failed for the vehicle [vin], with the reason as a [CowError].
 */
data class ReservationFailedException(
    val vin: String,
    val reservationError: CowError
) : RuntimeException() {

    /**
     * Builds the error from the server's error code, always in the UNDEFINED group.
     */
    constructor(vin: String, errorCode: String?) : this(
        vin,
        CowError(CowError.Group.UNDEFINED, mapErrorCode(errorCode))
    )

    /**
     * The message for the error's detail or group, or null when there is none.
     */
    fun getReasonMessage(context: Context): String? = CowErrorMessages.toErrorMessage(context, reservationError)

    companion object {

        // Unknown or null codes, and GENERAL_ERROR, give UNDEFINED.
        private fun mapErrorCode(errorCode: String?): CowError.Detail = when (errorCode) {
            "LEGAL_TERMS_NOT_ACCEPTABLE" -> CowError.Detail.LEGAL_TERMS_NOT_ACCEPTABLE
            "DRIVERS_LICENSE_INVALID" -> CowError.Detail.DRIVERS_LICENSE_INVALID
            "VEHICLE_COORDINATES_DO_NOT_MATCH" -> CowError.Detail.GPS_INVALID
            "LEGAL_TERMS_NOT_ACCEPTED", "TNC_NOT_ACCEPTED" -> CowError.Detail.TNC_NOT_ACCEPTED
            "DRIVER_NOT_FOUND_OR_PERSONAL_DATA_MISSING" -> CowError.Detail.DRIVER_NOT_FOUND
            "VEHICLE_NOT_RESERVABLE" -> CowError.Detail.VEHICLE_NOT_RESERVABLE
            "MIN_AGE_NOT_REACHED" -> CowError.Detail.MIN_AGE_NOT_REACHED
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
