/*
 * Wraps a base interceptor and a set of per-account-type interceptors, choosing one of the latter
 * for each request by a value set earlier on the same thread. The base interceptor always runs
 * first, and then the one registered for the prepared type runs, if there is one. prepareRequest
 * must be called on the thread that makes the request, before the request is made.
 */
package com.ixtatia.authlib.interceptors;

import java.util.AbstractMap;
import java.util.HashMap;

import retrofit.RequestInterceptor;

public class AuthRequestInterceptor implements RequestInterceptor {

	private final RequestInterceptor baseRequestInterceptor;
	private final AbstractMap<String, RequestInterceptor> requestInterceptors;
	/**
	 * Held per thread, so each thread keeps its own prepared type; it stays null until
	 * prepareRequest is called on that thread.
	 */
	private final ThreadLocal<String> preparedAccountType = new ThreadLocal<>();

	public AuthRequestInterceptor(RequestInterceptor baseRequestInterceptor) {
		this.baseRequestInterceptor = baseRequestInterceptor;
		requestInterceptors = new HashMap<>();
	}

	public AuthRequestInterceptor addInterceptor(String accountType, RequestInterceptor requestInterceptor) {
		synchronized (this) {
			if (requestInterceptor != null) {
				// A null interceptor is ignored, and registering the same account type again
				// replaces the earlier interceptor.
				requestInterceptors.put(accountType, requestInterceptor);
			}
			return this;
		}
	}

	/**
	 * Sets which account type the following intercept calls use; the value is kept per thread,
	 * so concurrent requests on other threads do not change it.
	 */
	public void prepareRequest(String accountType) {
		preparedAccountType.set(accountType);
	}

	@Override
	public void intercept(RequestFacade requestFacade) {
		if (baseRequestInterceptor != null) {
			baseRequestInterceptor.intercept(requestFacade);
		}
		RequestInterceptor interceptor;
		synchronized (this) {
			// A null or unregistered type finds nothing, so only the base interceptor runs.
			interceptor = requestInterceptors.get(preparedAccountType.get());
		}
		if (interceptor != null) {
			interceptor.intercept(requestFacade);
		}
	}
}
