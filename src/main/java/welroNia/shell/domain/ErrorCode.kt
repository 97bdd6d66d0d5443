/*
 * Maps seven-digit string error codes to named errors, and puts each into a coarser ErrorCategory.
 * fromCode is the lookup, and any string without a matching entry resolves to Unknown.
 */
package welroNia.shell.domain

/**
 * The codes are not contiguous: 0000005, 0000018, 0000022, 0000028 to 0000033 and 0000035 have no
 * entry, so fromCode returns Unknown for them.
 */
enum class ErrorCode(val code: String, val errorCategory: ErrorCategory) {
    ResourceNotFound(
        "0000001",
        ErrorCategory.TechnicalError
    ),
    BadInput(
        "0000002",
        ErrorCategory.TechnicalError
    ),
    InternalDbError(
        "0000003",
        ErrorCategory.TechnicalError
    ),
    ExternalServiceUnavailable(
        "0000004",
        ErrorCategory.TechnicalError
    ),
    InternalServiceError(
        "0000006",
        ErrorCategory.TechnicalError
    ),
    NonExistentTransaction(
        "0000007",
        ErrorCategory.TechnicalError
    ),
    TransactionNotCancellable(
        "0000008",
        ErrorCategory.TechnicalError
    ),
    TransactionNotCancellableAlreadyInProgress(
        "0000009",
        ErrorCategory.TechnicalError
    ),
    NonNumericPumpId(
        "0000010",
        ErrorCategory.InvalidPumpNumberInput
    ),
    PumpIdNotInSanityRange(
        "0000011",
        ErrorCategory.InvalidPumpNumberInput
    ),
    PumpIdDoesNotExist(
        "0000012",
        ErrorCategory.InvalidPumpNumberInput
    ),
    CountryUnsupported(
        "0000013",
        ErrorCategory.TechnicalError
    ),
    MissingMandatoryParameters(
        "0000014",
        ErrorCategory.TechnicalError
    ),
    PumpAlreadyHasOrder(
        "0000015",
        ErrorCategory.PumpBusy
    ),
    TooManyAttemptsFromCustomerDevice(
        "0000016",
        ErrorCategory.TooManyRequests
    ),
    TooManyAttemptsFromCustomer(
        "0000017",
        ErrorCategory.TooManyRequests
    ),
    PumpOccupiedAlready(
        "0000019",
        ErrorCategory.PumpBusy
    ),
    WelroNiaNotSupportedAtStation(
        "0000020",
        ErrorCategory.TechnicalError
    ),
    UserTooFarAway(
        "0000021",
        ErrorCategory.InvalidUserLocation
    ),
    ShellRequestTimedOut(
        "0000023",
        ErrorCategory.TechnicalError
    ),
    InvalidLatitude(
        "0000024",
        ErrorCategory.InvalidUserLocation
    ),
    InvalidLongitude(
        "0000025",
        ErrorCategory.InvalidUserLocation
    ),
    CarHasNoVirtualCard(
        "0000026",
        ErrorCategory.TechnicalError
    ),
    MalformedVirtualCard(
        "0000027",
        ErrorCategory.TechnicalError
    ),
    PumpAlreadyInUse(
        "0000034",
        ErrorCategory.PumpBusy
    ),
    FuelPointUnavailable(
        "0000036",
        ErrorCategory.PumpUnavailableOrLocked
    ),
    /**
     * Unknown is the fallback returned by fromCode, and its own code also maps back to it.
     */
    Unknown("-9999999", ErrorCategory.TechnicalError);

    /**
     * Several codes share one category; for example, 0000015, 0000019 and 0000034 are all
     * PumpBusy, so the category is a coarser grouping than the code.
     */
    enum class ErrorCategory {
        InvalidPumpNumberInput,
        TechnicalError,
        InvalidUserLocation,
        PumpBusy,
        PumpUnavailableOrLocked,
        TooManyRequests
    }

    companion object {
        /**
         * Scans the entries in declaration order with an exact, case-insensitive string match and
         * no numeric parsing. For example, "0000015" gives PumpAlreadyHasOrder, but "15" or null
         * gives Unknown.
         */
        fun fromCode(value: String?): ErrorCode {
            return values().firstOrNull { it.code.equals(value, ignoreCase = true) } ?: Unknown
        }
    }
}
