/*
 * Adds a CSRF header to every request and, when an account type is set, also adds a session cookie
 * taken from the AccountManager. The CSRF value is static and shared by all instances, so a token
 * set through setFallbackCSRFToken reaches every interceptor.
 */
package com.ixtatia.authlib.interceptors;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import retrofit.RequestInterceptor;

public class TokenInterceptor implements RequestInterceptor {

	/**
	 * volatile so a token set on one thread is seen by requests running on others; the starting
	 * value is sent until a non-null token is set.
	 */
	private static volatile String fallbackCSRFToken = "><(((('>";

	private final Context context;
	private final String accountType;

	/**
	 * The CSRF token of the last login, sent with every request from then on.
	 */
	public static void setFallbackCSRFToken(String csrfToken) {
		// A null argument leaves the previous token in place.
		if (csrfToken != null) fallbackCSRFToken = csrfToken;
	}

	public TokenInterceptor(Context context) {
		this(context, null);
	}

	public TokenInterceptor(Context context, String accountType) {
		this.context = context.getApplicationContext();
		this.accountType = accountType;
	}

	@Override
	public void intercept(RequestFacade requestFacade) {
		if (accountType != null) {
			AccountManager accountManager = AccountManager.get(context);
			Account[] cubaUsers = accountManager.getAccountsByType(accountType);
			// The cookie is added only when exactly one account of this type exists; with zero
			// accounts, or several, the request goes out without it.
			if (cubaUsers.length == 1) {
				final Account user = cubaUsers[0];
				// peekAuthToken reads only the cached token and returns null if none is stored.
				String authToken = accountManager.peekAuthToken(user, "ltpa2-token");
				if (authToken != null) {
					requestFacade.addHeader("Cookie", "LtpaToken2=" + authToken);
				}
			}
		}
		requestFacade.addHeader("X-CSRFTOKEN", fallbackCSRFToken);
	}
}
