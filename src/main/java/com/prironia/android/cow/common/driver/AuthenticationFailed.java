/*
 * Enumerates kinds of driver authentication failure, plus an UNDEFINED value.
 */
package com.prironia.android.cow.common.driver;

public enum AuthenticationFailed {
    UNDEFINED,
    UNKNOWN_DRIVER,
    TOKEN_EXPIRED,
    TOKEN_INVALID
}
