/*
 * Lists the status codes a Google API response can report, with OK meaning success.
 */
package request.google

import androidx.annotation.Keep

@Keep
enum class Status {
    OK,
    NOT_FOUND,
    ZERO_RESULTS,
    MAX_WAYPOINTS_EXCEEDED,
    INVALID_REQUEST,
    OVER_QUERY_LIMIT,
    REQUEST_DENIED,
    UNKNOWN_ERROR
}
