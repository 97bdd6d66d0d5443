/*
 * Names four reasons for SDK cleanup, and @Keep shields them from code shrinking.
 */
package com.prironia.trip.ble.hw43

import androidx.annotation.Keep

@Keep
internal enum class SdkCleanupReason {
    DRIVER_NOT_IN_TRIP,
    DRIVER_LOGGED_OUT,
    NON_HW43_RENTAL,
    NON_HW43_START_RENTAL_FLOW
}
