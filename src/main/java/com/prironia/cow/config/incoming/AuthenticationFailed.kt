/*
 * Reason type carried by S2C_AuthenticationFailedEvent; ConfigResponses reduces it to a
 * ConnectionFailedReason.
 */
package com.prironia.cow.config.incoming

enum class AuthenticationFailed {
    UNDEFINED,
    UNKNOWN_DRIVER,
    TOKEN_EXPIRED,
    TOKEN_INVALID
}
