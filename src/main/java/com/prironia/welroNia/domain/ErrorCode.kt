/*
 * Maps error code strings to named errors, each tied to one category so callers can group failures
 * by cause. fromCode turns a received code string into an entry and falls back to Unknown.
 */
package com.prironia.welroNia.domain

import kotlin.text.equals

/**
 * Each entry pairs a code string with a category, and several entries share a category; for
 * example, three entries map to PumpBusy.
 */
enum class ErrorCode(
    val code: String,
    val errorCategory: ErrorCategory
) {
    ResourceNotFound("0000001", ErrorCategory.TechnicalError),
    BadInput("0000002", ErrorCategory.TechnicalError),
    InternalDbError("0000003", ErrorCategory.TechnicalError),
    ExternalServiceUnavailable("0000004", ErrorCategory.TechnicalError),
    InternalServiceError("0000006", ErrorCategory.TechnicalError),
    NonExistentTransaction("0000007", ErrorCategory.TechnicalError),
    TransactionNotCancellable("0000008", ErrorCategory.TechnicalError),
    TransactionNotCancellableAlreadyInProgress("0000009", ErrorCategory.TechnicalError),
    NonNumericPumpId("0000010", ErrorCategory.InvalidPumpNumberInput),
    PumpIdNotInSanityRange("0000011", ErrorCategory.InvalidPumpNumberInput),
    PumpIdDoesNotExist("0000012", ErrorCategory.InvalidPumpNumberInput),
    CountryUnsupported("0000013", ErrorCategory.TechnicalError),
    MissingMandatoryParameters("0000014", ErrorCategory.TechnicalError),
    PumpAlreadyHasOrder("0000015", ErrorCategory.PumpBusy),
    TooManyAttemptsFromCustomerDevice("0000016", ErrorCategory.TooManyRequests),
    TooManyAttemptsFromCustomer("0000017", ErrorCategory.TooManyRequests),
    PumpOccupiedAlready("0000019", ErrorCategory.PumpBusy),
    WelroNiaNotSupportedAtStation("0000020", ErrorCategory.TechnicalError),
    UserTooFarAway("0000021", ErrorCategory.InvalidUserLocation),
    ShellRequestTimedOut("0000023", ErrorCategory.TechnicalError),
    InvalidLatitude("0000024", ErrorCategory.InvalidUserLocation),
    InvalidLongitude("0000025", ErrorCategory.InvalidUserLocation),
    CarHasNoVirtualCard("0000026", ErrorCategory.TechnicalError),
    MalformedVirtualCard("0000027", ErrorCategory.TechnicalError),
    PumpAlreadyInUse("0000034", ErrorCategory.PumpBusy),
    /**
     * Unknown is also what fromCode returns for null or unmatched input, so an Unknown result does
     * not show whether its own code was actually received.
     */
    Unknown("-9999999", ErrorCategory.TechnicalError);

    /**
     * Categories group entries by kind of failure: pump number input, user location, busy pump,
     * rate limits, or technical error.
     */
    enum class ErrorCategory {
        InvalidPumpNumberInput,
        TechnicalError,
        InvalidUserLocation,
        PumpBusy,
        TooManyRequests,
    }

    companion object {
        /**
         * A null code yields Unknown without searching the entries.
         */
        fun fromCode(code: String?) = if (code == null) {
            Unknown
        } else {
            // Searches entries in declaration order and returns the first whose code matches,
            // ignoring case. For example, "0000012" gives PumpIdDoesNotExist, while "0000005"
            // matches nothing and gives Unknown.
            values().firstOrNull { it.code.equals(code, ignoreCase = true) } ?: Unknown
        }
    }
}
