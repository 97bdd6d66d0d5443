package com.ixtatia.authlib.interceptors;

/**
 * Remembers the account type the next authenticated request is prepared for.
 */
public class AuthRequestInterceptor {

    private volatile String currentAccountType;

    public void prepareRequest(String accountType) {
        currentAccountType = accountType;
    }
}
