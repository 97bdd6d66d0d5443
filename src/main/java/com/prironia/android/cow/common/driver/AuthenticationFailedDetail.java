/*
 * Enumerates finer authentication failure details, mostly variants of an invalid token, plus
 * UNDEFINED.
 */
package com.prironia.android.cow.common.driver;

public enum AuthenticationFailedDetail {
    UNDEFINED,
    TOKEN_INVALID_BAD_SIGNATURE,
    TOKEN_INVALID_MISSING_BEID,
    TOKEN_INVALID_MISSING_ROLE,
    TOKEN_INVALID_BLANK
}
