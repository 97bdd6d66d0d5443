/*
 * Enumerates the five states a prebooking can be in, UNKNOWN among them.
 */
package trips.prebooking.data

import androidx.annotation.Keep

@Keep
enum class PrebookingState {
    CONFIRMED,
    PENDING,
    ISSUE,
    CANCELLED,
    UNKNOWN
}
