/*
 * Scanning is either unrestricted or throttled with an interval in milliseconds.
 */
package com.melbebex.invers.bluetooth.connection.internal.model

sealed interface ScanThrottlingState {
    object NoThrottling : ScanThrottlingState

    data class Throttled(val throttleIntervalMs: Long) : ScanThrottlingState
}
