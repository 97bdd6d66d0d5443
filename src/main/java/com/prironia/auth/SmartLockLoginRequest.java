/*
 * Immutable pair of an account type and a broken-remember-me-token flag, which the first
 * LoginRequest constructor copies into a login request.
 */
package com.prironia.auth;

import java.beans.ConstructorProperties;

public class SmartLockLoginRequest {

    public final String accountType;

    public final boolean brokenRememberMeToken;

    @ConstructorProperties({"accountType", "brokenRememberMeToken"})
    public SmartLockLoginRequest(final String accountType, final boolean brokenRememberMeToken) {
        this.accountType = accountType;
        this.brokenRememberMeToken = brokenRememberMeToken;
    }
}
