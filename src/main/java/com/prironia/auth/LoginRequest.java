/*
 * Holds the input for one login attempt: a Credential built from user name and password, the
 * account type to add, and whether the remember-me token is broken. The first constructor copies
 * the last two values from a SmartLockLoginRequest, and the second takes them directly.
 */
package com.prironia.auth;

import com.prironia.smartlock.Credential;

public class LoginRequest {

    public final Credential credential;
    public final String accountType;
    public final boolean brokenRememberMeToken;

    /**
     * smartLockLoginRequest must not be null, because its fields are read at once.
     */
    public LoginRequest(final String user, final String pwd, final SmartLockLoginRequest smartLockLoginRequest) {
        credential = new Credential(user, pwd);
        this.accountType = smartLockLoginRequest.accountType;
        this.brokenRememberMeToken = smartLockLoginRequest.brokenRememberMeToken;
    }

    public LoginRequest(final String user, final String pwd, final String accountType, boolean brokenRememberMeToken) {
        credential = new Credential(user, pwd);
        this.accountType = accountType;
        this.brokenRememberMeToken = brokenRememberMeToken;
    }

    @Override
    public String toString() {
        return "LoginRequest(credential=" + credential + ", accountType=" + accountType + ", brokenRememberMeToken=" + brokenRememberMeToken + ")";
    }
}
