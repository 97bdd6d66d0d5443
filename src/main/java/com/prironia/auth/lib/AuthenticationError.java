/*
 * Failure reasons for authentication, parsed by name from account manager error messages.
 */
package com.prironia.auth.lib;

public enum AuthenticationError {

	INVALID_CREDENTIALS,
	NETWORK_ERROR,
    DUPLICATE_ACCOUNT,
	UNKNOWN,
	CANCELED
}
