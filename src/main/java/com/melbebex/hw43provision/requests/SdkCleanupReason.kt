/*
 * Lists why the provisioned vehicle code gets cleared; each reason is logged by name.
 */
package com.melbebex.hw43provision.requests

import androidx.annotation.Keep

@Keep
enum class SdkCleanupReason {
    DRIVER_NOT_IN_TRIP,
    DRIVER_LOGGED_OUT,
    NON_HW43_RENTAL,
    NON_HW43_START_RENTAL_FLOW
}
