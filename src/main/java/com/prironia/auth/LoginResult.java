/*
 * Records the outcome of one login attempt. A success carries the credential and the result
 * Bundle, and a failure carries the credential and an AuthenticationError. Callers create results
 * only through the static error() and success() factories and check the outcome with
 * requestFailed().
 */
package com.prironia.auth;

import android.os.Bundle;

import com.prironia.auth.lib.AuthenticationError;
import com.prironia.smartlock.Credential;

class LoginResult {
    private final Status status;
    private final Credential credential;
    /**
     * Set only by the success constructor, so it stays null on failure.
     */
    private Bundle bundle;
    /**
     * Set only on failure, so getAuthenticationError() returns null for a successful result.
     */
    private AuthenticationError authenticationError;

    public Credential getCredential() {
        return credential;
    }

    public AuthenticationError getAuthenticationError() {
        return authenticationError;
    }

    static LoginResult error(final Credential credential, AuthenticationError authenticationError) {
        return new LoginResult(Status.FAIL, credential, authenticationError);
    }

    static LoginResult success(final Credential credential, final Bundle result) {
        return new LoginResult(Status.SUCCESS, credential, result);
    }


    /**
     * Only FAIL counts, so a success result returns false.
     */
    boolean requestFailed() {
        return status == Status.FAIL;
    }

    private enum Status {
        SUCCESS,
        FAIL
    }

    private LoginResult(final Status status,
                        final Credential credential,
                        final AuthenticationError authenticationError) {
        this.status = status;
        this.credential = credential;
        this.authenticationError = authenticationError;
    }

    private LoginResult(final Status status, final Credential credential, final Bundle bundle) {
        this.status = status;
        this.credential = credential;
        this.bundle = bundle;
    }
}
