/*
 * Describes a failure as a coarse group, a specific detail, string parameters and the untouched
 * detail code it was parsed from. Both nested enums parse text case-insensitively and fall back to
 * UNDEFINED, so unknown codes never throw. Equality and hashing use group, detail and parameters
 * together. Callers can check isRetryable to tell lasting payment failures from the rest.
 */
package com.prironia.cow

data class CowError(
  val group: Group,
  val detail: Detail,
  val parameters: Map<String, String> = emptyMap(),
  val rawDetail: String? = null
) {

  /**
   * Only the four payment outcomes below count as not retryable; every other detail, including
   * UNDEFINED, reports true.
   */
  val isRetryable: Boolean
    get() {
      return detail != Detail.GENERIC_FAILURE &&
          detail != Detail.EXPIRED_CARD &&
          detail != Detail.CARD_DECLINED &&
          detail != Detail.INSUFFICIENT_FUNDS
    }

  // rawDetail is left out of equality
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as CowError

    if (group != other.group) return false
    if (detail != other.detail) return false
    if (parameters != other.parameters) return false

    return true
  }

  /**
   * Hashes the same three fields equals compares, so two errors that differ only in rawDetail
   * still share a hash.
   */
  override fun hashCode(): Int {
    var result = group.hashCode()
    result = 31 * result + detail.hashCode()
    result = 31 * result + parameters.hashCode()
    return result
  }

  enum class Group {
    VEHICLE_FAILURE,
    DRIVER_FAILURE,
    USAGE_FAILURE,
    TECHNICAL_ERROR,
    UNDEFINED;

    companion object {
      /**
       * Matches ignoring case, so "driver_failure" gives DRIVER_FAILURE; a null or unknown name
       * gives UNDEFINED.
       */
      fun safeValueOf(name: String?): Group = Group.values().firstOrNull { it.name.equals(name, true) } ?: UNDEFINED
    }
  }

  enum class Detail {
    UNBLOCK_VEHICLE_IGNITION_ON,
    DRIVERS_LICENSE_INVALID,
    NO_ACTIVE_PAYMENT_PROFILE,
    HAS_ACTIVE_USAGE,
    DRIVER_NOT_FOUND,
    PIN_LOCKED,
    PIN_LOCKED_TOO_MANY_WRONG_LVCS,
    PAYMENT_PROFILE_NOT_GRANTED,
    PRE_AUTHORIZATION_FAILED,
    MIN_AGE_NOT_REACHED,
    TNC_NOT_ACCEPTED,
    PAYMENT_METHOD_NOT_VALID,
    VEHICLE_NOT_CONNECTED,
    VEHICLE_NOT_FOUND,
    WRONG_OPERATION_STATE,
    VEHICLE_NOT_READY,
    VEHICLE_IN_UPDATE_MODE,
    VEHICLE_ALREADY_IN_USE,
    VEHICLE_INACTIVE,
    GPS_INVALID,
    CONCURRENT_BOOKINGS,
    CONSECUTIVE_BOOKING_ON_SAME_VEHICLE,
    OUT_OF_BUSINESS_AREA,
    CRITERIA_NOT_MET,
    ILLEGAL_DRIVER_STATE,
    VEHICLE_BLOCKED_BY_PHYSICAL_KEY,
    TRANSMISSION_LEFT_IN_WRONG_POSITION,
    WRONG_PIN,
    WRONG_LVC,
    WRONG_LVC_LVC_RESET,
    TNC_SERVICE_NOT_AVAILABLE,
    DRIVER_SERVICE_NOT_AVAILABLE,
    FEATURE_DISABLED,
    GET_VIRTUALKEY_FAILED,
    DRIVERS_LICENSE_EXPIRED,
    DRIVER_NOT_VALIDATED,
    DRIVER_NOT_ALLOWED,
    NO_ACTIVE_USAGE,
    BLE_CONNECTION_TIMEOUT,
    BLE_TOO_FAR_AWAY,
    GPS_TOO_FAR_AWAY,
    BMW_INVALID_SECURITY_TOKEN,
    HTTP_ACTION_FAILED,
    FETCH_PERMISSION_TOKEN_TIMEOUT,
    REVOKE_PERMISSION_TOKEN_FAILED,
    NO_POK_AND_TOKEN_ERROR,
    SCAN_REGISTRATION_FAILED,
    DOOR_LOCK_FAILED_DOORS_OPEN,
    UNDEFINED, // fallback of safeValueOf
    RESERVATION_KEY_EXISTS,
    MAX_RESERVATIONS_REACHED,
    LEGAL_TERMS_NOT_ACCEPTABLE,
    VEHICLE_NOT_RESERVABLE,
    INSUFFICIENT_FUNDS,
    CARD_DECLINED,
    EXPIRED_CARD,
    GENERIC_FAILURE;

    companion object {
      /**
       * Key in the parameters map whose value toCowError parses as a nested detail.
       */
      const val KEY_PRE_AUTH = "preAuthFailedReason"
      /**
       * Same lookup as Group; the text "undefined" also matches UNDEFINED directly.
       */
      fun safeValueOf(name: String?): Detail = Detail.values().firstOrNull { it.name.equals(name, true) } ?: UNDEFINED
    }
  }
}
