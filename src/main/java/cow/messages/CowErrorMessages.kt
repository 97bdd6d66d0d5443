/*
 * Turns a CowError into user-facing text by passing the error's group, detail and parameters,
 * together with three lookup tables, to the shared getErrorMessage function. One table maps error
 * details to plain string resources. A second maps details to parameterized entries that name an
 * error parameter. The third maps each error group to a group-level string. Which table wins, and
 * how parameters are used, is decided inside getErrorMessage, so this object only supplies data; a
 * new error detail needs a row in one of the detail maps.
 */
package cow.messages

import android.content.Context
import core.utils.R
import cow.CowError
import cow.CowError.Detail.CARD_DECLINED
import cow.CowError.Detail.CONCURRENT_BOOKINGS
import cow.CowError.Detail.CONSECUTIVE_BOOKING_ON_SAME_VEHICLE
import cow.CowError.Detail.DRIVERS_LICENSE_EXPIRED
import cow.CowError.Detail.DRIVERS_LICENSE_INVALID
import cow.CowError.Detail.DRIVER_NOT_FOUND
import cow.CowError.Detail.DRIVER_NOT_VALIDATED
import cow.CowError.Detail.DRIVER_SERVICE_NOT_AVAILABLE
import cow.CowError.Detail.EXPIRED_CARD
import cow.CowError.Detail.FEATURE_DISABLED
import cow.CowError.Detail.GENERIC_FAILURE
import cow.CowError.Detail.GET_VIRTUALKEY_FAILED
import cow.CowError.Detail.GPS_INVALID
import cow.CowError.Detail.HAS_ACTIVE_USAGE
import cow.CowError.Detail.ILLEGAL_DRIVER_STATE
import cow.CowError.Detail.INSUFFICIENT_FUNDS
import cow.CowError.Detail.LEGAL_TERMS_NOT_ACCEPTABLE
import cow.CowError.Detail.MAX_RESERVATIONS_REACHED
import cow.CowError.Detail.MIN_AGE_NOT_REACHED
import cow.CowError.Detail.NO_ACTIVE_PAYMENT_PROFILE
import cow.CowError.Detail.PAYMENT_METHOD_NOT_VALID
import cow.CowError.Detail.PAYMENT_PROFILE_NOT_GRANTED
import cow.CowError.Detail.PIN_LOCKED
import cow.CowError.Detail.PRE_AUTHORIZATION_FAILED
import cow.CowError.Detail.RESERVATION_KEY_EXISTS
import cow.CowError.Detail.TNC_NOT_ACCEPTED
import cow.CowError.Detail.TNC_SERVICE_NOT_AVAILABLE
import cow.CowError.Detail.VEHICLE_ALREADY_IN_USE
import cow.CowError.Detail.VEHICLE_INACTIVE
import cow.CowError.Detail.VEHICLE_IN_UPDATE_MODE
import cow.CowError.Detail.VEHICLE_NOT_CONNECTED
import cow.CowError.Detail.VEHICLE_NOT_FOUND
import cow.CowError.Detail.VEHICLE_NOT_READY
import cow.CowError.Detail.VEHICLE_NOT_RESERVABLE
import cow.CowError.Detail.WRONG_OPERATION_STATE
import cow.CowError.Detail.WRONG_PIN
import cow.CowError.Group.DRIVER_FAILURE
import cow.CowError.Group.TECHNICAL_ERROR
import cow.CowError.Group.UNDEFINED
import cow.CowError.Group.USAGE_FAILURE
import cow.CowError.Group.VEHICLE_FAILURE
import errors.message.getErrorMessage
import reservation.data.ErrorMessageMapping
import reservation.data.ErrorModel

/**
 * All three maps are read-only Map instances built once when the object initializes; nothing in
 * this object changes them afterwards.
 */
internal object CowErrorMessages {

    /**
     * Pair of string resource ids; every entry below sets only the long message, so
     * shortErrorMessage is null throughout.
     */
    data class SimpleErrorMessage(val longErrorMessage: Int, val shortErrorMessage: Int? = null)

    /**
     * One string resource per detail. Some details share text: DRIVERS_LICENSE_INVALID reuses the
     * not-validated string, HAS_ACTIVE_USAGE the not-reservable string and RESERVATION_KEY_EXISTS
     * the concurrent-bookings string.
     */
    private val errorMessages = mapOf(
        DRIVER_NOT_FOUND to SimpleErrorMessage(R.string.cow_error_driver_not_found),
        DRIVER_NOT_VALIDATED to SimpleErrorMessage(R.string.cow_error_driver_not_validated),
        DRIVERS_LICENSE_INVALID to SimpleErrorMessage(R.string.cow_error_driver_not_validated),
        DRIVERS_LICENSE_EXPIRED to SimpleErrorMessage(R.string.cow_error_drivers_license_expired),
        ILLEGAL_DRIVER_STATE to SimpleErrorMessage(R.string.cow_error_illegal_driver_state),
        VEHICLE_NOT_FOUND to SimpleErrorMessage(R.string.cow_error_vehicle_not_found),
        VEHICLE_NOT_CONNECTED to SimpleErrorMessage(R.string.cow_error_vehicle_not_connected),
        VEHICLE_NOT_READY to SimpleErrorMessage(R.string.cow_error_vehicle_not_ready),
        VEHICLE_ALREADY_IN_USE to SimpleErrorMessage(R.string.cow_error_vehicle_already_in_use),
        VEHICLE_IN_UPDATE_MODE to SimpleErrorMessage(R.string.cow_error_vehicle_in_update_mode),
        VEHICLE_INACTIVE to SimpleErrorMessage(R.string.cow_error_vehicle_inactive),
        VEHICLE_NOT_RESERVABLE to SimpleErrorMessage(R.string.cow_error_vehicle_not_reservable),
        WRONG_OPERATION_STATE to SimpleErrorMessage(R.string.cow_error_wrong_operation_state),
        GPS_INVALID to SimpleErrorMessage(R.string.cow_error_gps_invalid),
        TNC_SERVICE_NOT_AVAILABLE to SimpleErrorMessage(R.string.cow_error_tnc_service_not_available),
        DRIVER_SERVICE_NOT_AVAILABLE to SimpleErrorMessage(R.string.cow_error_driver_service_not_available),
        FEATURE_DISABLED to SimpleErrorMessage(R.string.cow_error_feature_disabled),
        HAS_ACTIVE_USAGE to SimpleErrorMessage(R.string.cow_error_vehicle_not_reservable),
        PAYMENT_PROFILE_NOT_GRANTED to SimpleErrorMessage(R.string.cow_error_payment_profile_not_granted),
        PRE_AUTHORIZATION_FAILED to SimpleErrorMessage(R.string.cow_error_pre_authorization_failed),
        NO_ACTIVE_PAYMENT_PROFILE to SimpleErrorMessage(R.string.cow_error_no_active_payment_profile),
        PAYMENT_METHOD_NOT_VALID to SimpleErrorMessage(R.string.cow_error_payment_method_not_valid),
        WRONG_PIN to SimpleErrorMessage(R.string.cow_error_wrong_pin),
        PIN_LOCKED to SimpleErrorMessage(R.string.cow_error_pin_locked),
        CONSECUTIVE_BOOKING_ON_SAME_VEHICLE to SimpleErrorMessage(R.string.cow_error_consecutive_booking_on_same_vehicle),
        CONCURRENT_BOOKINGS to SimpleErrorMessage(R.string.cow_error_concurrent_bookings),
        RESERVATION_KEY_EXISTS to SimpleErrorMessage(R.string.cow_error_concurrent_bookings),
        MAX_RESERVATIONS_REACHED to SimpleErrorMessage(R.string.cow_error_max_reservations_reached),
        LEGAL_TERMS_NOT_ACCEPTABLE to SimpleErrorMessage(R.string.cow_error_legal_terms_not_acceptable),
        GET_VIRTUALKEY_FAILED to SimpleErrorMessage(R.string.cow_error_get_virtualkey_failed)
    )

    /**
     * One string resource for each of the five imported error groups.
     */
    private val groupMessages = mapOf(
        VEHICLE_FAILURE to R.string.cow_error_group_vehicle_failure,
        DRIVER_FAILURE to R.string.cow_error_group_driver_failure,
        USAGE_FAILURE to R.string.cow_error_group_usage_failure,
        TECHNICAL_ERROR to R.string.cow_error_group_technical_error,
        UNDEFINED to R.string.cow_error_group_undefined
    )

    /**
     * Each ErrorMessageMapping holds two string resources and a parameter name. The card-related
     * details CARD_DECLINED, EXPIRED_CARD, INSUFFICIENT_FUNDS and GENERIC_FAILURE all use the
     * pre-authorization-failed string first and name preAuthFailedReason, differing only in the
     * second string; age and terms entries name requiredAge and requiredTnC.
     */
    private val mappings = mapOf(
        MIN_AGE_NOT_REACHED to ErrorMessageMapping(R.string.cow_error_min_age_not_reached, R.string.cow_error_min_age_not_reached_detail, "requiredAge"),
        TNC_NOT_ACCEPTED to ErrorMessageMapping(R.string.cow_error_tnc_not_accepted, R.string.cow_error_tnc_not_accepted_detail, "requiredTnC"),
        CARD_DECLINED to ErrorMessageMapping(R.string.cow_error_pre_authorization_failed, R.string.cow_error_card_declined, "preAuthFailedReason"),
        EXPIRED_CARD to ErrorMessageMapping(R.string.cow_error_pre_authorization_failed, R.string.cow_error_expired_card, "preAuthFailedReason"),
        INSUFFICIENT_FUNDS to ErrorMessageMapping(R.string.cow_error_pre_authorization_failed, R.string.cow_error_insufficient_funds, "preAuthFailedReason"),
        GENERIC_FAILURE to ErrorMessageMapping(R.string.cow_error_pre_authorization_failed, R.string.cow_error_generic_failure, "preAuthFailedReason"),

        INSUFFICIENT_FUNDS to ErrorMessageMapping(R.string.cow_error_pre_authorization_failed, R.string.cow_error_insufficient_funds, "preAuthFailedReason")
    )

    /**
     * Copies the CowError's group, detail and parameters into an ErrorModel and hands it to
     * getErrorMessage with the three maps. shortMessage defaults to false and is forwarded
     * unchanged, so choosing short text is left to that function. For example, a WRONG_PIN error
     * reaches it together with the row mapping WRONG_PIN to cow_error_wrong_pin.
     */
    fun toErrorMessage(context: Context, errorCode: CowError, shortMessage: Boolean = false) = getErrorMessage(
        context,
        ErrorModel(errorCode.group, errorCode.detail, errorCode.parameters),
        errorMessages, mappings, groupMessages, shortMessage)
}
