/*
 * Names the five states a pre-booking can be in.
 */
package com.prironia.trips.prebooking.data

import androidx.annotation.Keep

@Keep
enum class PrebookingState {
    CONFIRMED,
    PENDING,
    ISSUE,
    CANCELLED,
    UNKNOWN
}
