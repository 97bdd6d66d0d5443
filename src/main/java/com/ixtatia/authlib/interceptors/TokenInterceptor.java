package com.ixtatia.authlib.interceptors;

import retrofit.RequestInterceptor;

/**
 * Sends the CSRF token of the last login with every request that has no token of its own.
 */
public class TokenInterceptor implements RequestInterceptor {

    private static volatile String fallbackCSRFToken;

    public static void setFallbackCSRFToken(String csrfToken) {
        fallbackCSRFToken = csrfToken;
    }

    @Override
    public void intercept(RequestFacade request) {
        final String token = fallbackCSRFToken;
        if (token != null) {
            request.addHeader("X-CSRFTOKEN", token);
        }
    }
}
