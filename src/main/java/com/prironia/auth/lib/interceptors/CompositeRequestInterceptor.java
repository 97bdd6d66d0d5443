/*
 * Runs a list of interceptors one after another on each request, in the order they were added.
 */
package com.prironia.auth.lib.interceptors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.RequestInterceptor;

public class CompositeRequestInterceptor implements RequestInterceptor {

	private final List<RequestInterceptor> requestInterceptors;

	public CompositeRequestInterceptor() {
		requestInterceptors = new ArrayList<>();
	}

	public CompositeRequestInterceptor addInterceptor(RequestInterceptor requestInterceptor) {
		synchronized (this) {
			if (requestInterceptor != null) {
				// A null interceptor is skipped, but adding the same instance twice makes it run
				// twice.
				requestInterceptors.add(requestInterceptor);
			}
			return this;
		}
	}

	@Override
	public void intercept(RequestFacade requestFacade) {
		// The lock is held for the whole pass, so an addInterceptor call waits until the pass
		// ends.
		synchronized (this) {
			Iterator<RequestInterceptor> i = requestInterceptors.iterator();
			while (i.hasNext()) {
				RequestInterceptor requestInterceptor = i.next();
				if (requestInterceptor != null) {
					requestInterceptor.intercept(requestFacade);
				}
			}
		}
	}
}
