/*
 * Lists the distinct reasons that an authorization can be reported as failed.
 */
package com.melbebex.invers.bluetooth.connection

enum class AuthorizationFailedReason {
    Blacklisted,
    BadToken,
    BadTokenLocal,
    OutsideValidityTimeframe,
    InvalidForDevice,
    Unknown
}
