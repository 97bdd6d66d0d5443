package request.google

import androidx.annotation.Keep

/**
 * Mapping of status codes under Enum format.
 */
@Keep
@Suppress("EnumEntryName", "EnumNaming")
enum class Status {
    /**
     * Entry names mirror the status strings returned by the service.
     */
    OK,
    NOT_FOUND,
    ZERO_RESULTS,
    MAX_WAYPOINTS_EXCEEDED,
    INVALID_REQUEST,
    OVER_QUERY_LIMIT,
    REQUEST_DENIED,
    UNKNOWN_ERROR
}
