package com.prironia.trip.bmw

import androidx.annotation.Keep

/**
 * Reasons that a BMW VIN may be requested explicitly.
 */
@Keep
internal enum class ExplicitSdkRequestReason {
    /**
     * Kept by name so the constant survives shrinking.
     */
    START_RENTAL_RETRY
}
