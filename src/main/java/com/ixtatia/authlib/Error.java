package com.ixtatia.authlib;

/**
 * Why an authentication failed; its name travels as AccountManager.KEY_ERROR_MESSAGE and is read
 * back with valueOf.
 */
public enum Error {
    INVALID_CREDENTIALS,
    NETWORK_ERROR,
    DUPLICATE_ACCOUNT,
    UNKNOWN,
}
