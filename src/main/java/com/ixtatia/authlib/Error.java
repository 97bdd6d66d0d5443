/*
 * Fixed set of failure kinds; Error.valueOf maps an exact constant name back.
 */
package com.ixtatia.authlib;

public enum Error {
    INVALID_CREDENTIALS,
    NETWORK_ERROR,
    DUPLICATE_ACCOUNT,
    UNKNOWN,
    CANCELED,
}
