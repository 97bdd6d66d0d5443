package com.prironia.trip.bmw

import androidx.annotation.Keep

/**
 * Reasons that the BMW SDK has been requested to clean up.
 * VIN will be removed from the SDK on any of these.
 */
@Keep
internal enum class SdkCleanupReason {
    /**
     * Each constant's name is logged when the cleanup is requested.
     */
    DRIVER_NOT_IN_TRIP,
    DRIVER_LOGGED_OUT,
    NON_HW42_RENTAL,
    START_RENTAL_FAILED,
    END_RENTAL
}
