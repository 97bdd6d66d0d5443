package com.prironia.auth.lib;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.prironia.auth.lib.annotations.Authenticated;
import com.prironia.auth.lib.annotations.Authentication;
import com.prironia.auth.lib.interceptors.AuthRequestInterceptor;
import com.prironia.utils.LogWrapper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.RetrofitError;
import retrofit.client.Header;

import rx.Observable;
import rx.Subscriber;

/**
 * Serialises authenticated requests through one static permit, so only one login or token refresh
 * runs at a time; the permit taken in doBeforeRequest is given back in retry or releaseLock.
 */
final class AuthenticatedAnnotationHandler implements AnnotationInterceptor {

	// ideally the same instance should be used across all interceptors created for the same 
	// context. Making it static should effectively enable this behaviour.
	private static final Semaphore lock = new Semaphore(1);

	/**
	 * Number of requests that could not take the lock at once and are blocked waiting for it;
	 * cancelIfNecessary counts them back down.
	 */
	private static final AtomicInteger waitCounter = new AtomicInteger(0);

	/**
	 * Set when a login attempt fails, so that every request queued behind it fails with the same
	 * exception instead of starting its own login.
	 */
	private static final AtomicReference<Throwable> canceledWithException = new AtomicReference<>(null);

	private final int retryCount;
    private final AuthRequestInterceptor authRequestInterceptor;
    private final Context context;

	private Method currentMethod;

	public final String accountType;

	/**
	 * Some HTTP stacks throw instead of returning a 401 when no auth challenge is present; such a
	 * cause message containing "challenge" counts as an authentication error.
	 */
	private static boolean noAuthenticationChallengesFoundEx(RetrofitError error) {
		return error != null && error.getCause() != null && error.getCause().getMessage() != null &&
				error.getCause().getMessage().contains("challenge");
	}

	private static boolean isAuthenticationError(RetrofitError e) {

		// normally authentication errors are 401 and 403, but some libraries
		// may throw an exception when attempts to authenticate
		if (noAuthenticationChallengesFoundEx(e)) {
			return true;
		}

		if (e.getResponse() != null) {
			switch (e.getResponse().getStatus()) {
				case HttpURLConnection.HTTP_FORBIDDEN:
				case HttpURLConnection.HTTP_UNAUTHORIZED:
					return true;
				// A temporary redirect to the login or error page also means the session is no
				// longer valid.
				case HttpURLConnection.HTTP_MOVED_TEMP:
					final List<Header> headers = e.getResponse().getHeaders();
					if (headers != null) {
						for (Header h : headers) {
							if ("location".equalsIgnoreCase(h.getName()) &&
									(h.getValue().contains("login.html") || h.getValue().contains("error.html"))) {
								//if we go to the error page it's also an error
								return true;
							}
						}
					}
					break;
			}
		}

		return false;
	}

	public AuthenticatedAnnotationHandler(Context context, AuthRequestInterceptor authRequestInterceptor, Class<?> apiInterface, int numberOfRetries) {
		this.context = context;
		this.retryCount = numberOfRetries;
		this.authRequestInterceptor = authRequestInterceptor;
		// Fails fast when a method is @Authenticated but the interface has no @Authentication, so
		// accountType is never missing for authenticated calls.
		validate(apiInterface);

		// extracts the account type from the api interface
		Authentication auth = apiInterface.getAnnotation(Authentication.class);
		if (auth != null) {
			accountType = context.getString(auth.value());
		} else {
			accountType = null;
		}
	}

	private void validate(Class<?> apiInterface) {
		Method[] methods = apiInterface.getMethods();
		for (Method method : methods) {
			if (method.isAnnotationPresent(Authenticated.class) && !apiInterface.isAnnotationPresent(Authentication.class)) {
				throw new IllegalArgumentException("When using the " + Authenticated.class.getSimpleName() + " Annotation," +
						" your interface must implement the " + Authentication.class.getSimpleName() + " Annotation on the Interfacename.");
			}
		}
	}

	@Override
	public InterceptRequestType intercept(Method method, Object[] args) {
		final InterceptRequestType type;
		// Void methods use a callback, Observable methods use RxJava and anything else runs
		// blocking.
		if (method.isAnnotationPresent(Authenticated.class)) {
			Class<?> returnType = method.getReturnType();
			if (void.class.equals(returnType)) {
				type = InterceptRequestType.AUTHENTICATED_CALLBACK;
			} else if (Observable.class.equals(returnType)){
                type = InterceptRequestType.AUTHENTICATED_RXJAVA;
            } else {
				type = InterceptRequestType.AUTHENTICATED_BLOCKING;
			}
		} else {
			type = InterceptRequestType.UNAUTHENTICATED;
		}
		return type;
	}

	@Override
	public boolean retry(Method method, Throwable error, int failedAttemptCount) {
		if (error instanceof InterruptedException) {
			// Only the lock step fails with it, when acquire was interrupted: no permit was
			// taken, so none is given back.
			return false;
		}
		boolean retry = false;
		try {
			// With retryCount 2, failed attempts 1 and 2 may retry and attempt 3 never does.
			if (failedAttemptCount <= retryCount ) {
				LogWrapper.d("Considering retrying an authenticated call. attempt: " +
						failedAttemptCount + " out of " + retryCount, error);

				if (error instanceof RetrofitError) {
					retry = isAuthenticationError((RetrofitError) error);
					if (retry) {
						LogWrapper.d("Authentication issue identified. Invalidating tokens and trying to prompt login.", error);
						AccountManager am = AccountManager.get(context);
						Account account = getAccount(am);
						if (account == null) {
							return false;
						}

						// Both session tokens are invalidated so the next getAuthToken must fetch
						// fresh ones instead of returning the cached values.
						String csrftoken = am.peekAuthToken(account, "csrf-token");
						String ltpa2token = am.peekAuthToken(account, "ltpa2-token");

						am.invalidateAuthToken(accountType, csrftoken);
						am.invalidateAuthToken(accountType, ltpa2token);

						boolean noRememberMe = am.peekAuthToken(account, "rememberme-token") == null;
						// retry only if a remember me token allows a new login or the
						// @Authenticated rule allows prompting the user for credentials
						retry = method.getAnnotation(Authenticated.class).forcePromtLogin() || !noRememberMe;
					}
				} else if (error instanceof RetryException) {
					LogWrapper.d("Recoverable issue identified. Retrying request.");
					retry = true;
				}
			}
			LogWrapper.d("Retrying authenticated call? retry: " + retry);
		} catch (Throwable retryHandlerError) {
			LogWrapper.e("Failed to retry an authenticated call. method: " +
					method.getName(), retryHandlerError);
			retry = false;
		} finally {
			// The lock is released on every path, including an early return and a thrown error,
			// otherwise all later authenticated requests would block.
			releaseLock();
		}
		return retry;
	}

	private Observable<Boolean> lockRequest(Method method) {
		return Observable.create((Subscriber<? super Boolean> subscriber) -> {
			// The lock may block indefinitely and AccountManager futures are resolved
			// synchronously here, so the main thread is rejected.
			if (Looper.getMainLooper() == Looper.myLooper()) {
				throw new IllegalThreadStateException("Executing request authentication in Main Thread is not possible and may lead to deadlocks.");
			}
			try {
				boolean acquiredImmediatly = lock.tryAcquire();
				if (!acquiredImmediatly) {
					waitCounter.incrementAndGet();
					// wait for the previous login to complete
					lock.acquire();
				}
				currentMethod = method;
				subscriber.onNext(acquiredImmediatly);
				subscriber.onCompleted();
			} catch (InterruptedException e) {
				// Only lock.acquire() can be interrupted, so the permit was never taken and
				// only the wait count is undone.
				waitCounter.decrementAndGet();
				subscriber.onError(e);
			}
		});
	}

	final Observable<?> cancelIfNecessary(boolean acquiredImmediatly) {
		return Observable.create(subscriber -> {
			if (!acquiredImmediatly) {
				Throwable canceledException = canceledWithException.get();
				// Every waiter decrements, so the last one to leave sees 0 and clears the stored
				// failure, letting later requests try a fresh login.
				int left = waitCounter.decrementAndGet();
				if (canceledException != null) {
					if (left == 0) {
						// if there are no threads waiting any more we should reset the
						// status so the lock can be acquired again
						canceledWithException.set(null);
					}
					subscriber.onError(canceledException);
					return;
				}
			}
			if (subscriber.isUnsubscribed()) {
				subscriber.onCompleted();
				releaseLock();
			} else {
				subscriber.onNext(null);
				subscriber.onCompleted();
			}
		});
	}

	private Observable<?> handleAuthentication(Method method) {

        return Observable.create(subscriber -> {
            boolean forcePromtLogin = method.getAnnotation(Authenticated.class).forcePromtLogin();
            Activity activity = context instanceof Activity ? (Activity) context : null;
            AccountManager am = AccountManager.get(context);
            final Account acc = getAccount(am);
            AccountManagerFuture<Bundle> f;
            if (acc == null) {
                LogWrapper.d("Authentication required. Will prompt login now.");
                // The login screen is only passed an activity when the method forces a prompt;
                // otherwise no UI is shown for a missing account.
                f = am.addAccount(accountType,
                        "ltpa2-token",
                        null,
                        null,
                        forcePromtLogin ? activity : null,
                        null,
                        null);
            } else {
                String rememberMe = UnifiedAccountAuthenticator.getRememberMeToken(am, acc);
                f = am.getAuthToken(acc, "ltpa2-token", null,
                        rememberMe == null && forcePromtLogin ? activity : null,
                        null, null);
            }

            Bundle bundle;
            try {
                bundle = f.getResult();
            } catch (OperationCanceledException | AuthenticatorException | IOException e) {
                // store the exception so the waiting requests get canceled instead of
                // being blocked forever.
                LogWrapper.e("Failed to check if the user is logged in", e);
                // Set before onError, and only while requests wait on the lock, so that they see
                // the failure when they acquire it.
                if (waitCounter.get() > 0) {
                    canceledWithException.set(e);
                }
                subscriber.onError(e);
                return;
            }
            if (bundle.containsKey(AccountManager.KEY_ERROR_CODE)) {
                // valueOf throws if the error message is not an AuthenticationError name;
                // RetryException makes retry() return true when failedAttemptCount is within
                // retryCount.
                AuthenticationError reason = AuthenticationError.valueOf(bundle.getString(AccountManager.KEY_ERROR_MESSAGE));
                switch (reason) {
                    case NETWORK_ERROR:
                    case UNKNOWN:
                        LogWrapper.w("Authentication failed and will be retried." +
                                " authenticationError: " + reason);
                        throw new RetryException();
                    case INVALID_CREDENTIALS:
                    case DUPLICATE_ACCOUNT:
                        LogWrapper.w("Authentication failed and cannot be retried." +
                                " authenticationError: " + reason);
                        Intent i = (Intent) bundle.getParcelable(AccountManager.KEY_INTENT);
                        i.putExtra("accountType", accountType);
                        // NEW_TASK is needed because context may not be an Activity.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                        break;
                }
            }

            // reset cookies and apply the session to the current request
            CookieHandler.setDefault(null);
            authRequestInterceptor.prepareRequest(accountType);
            subscriber.onNext(null);
            subscriber.onCompleted();
        });
    }

	@Override
	public Observable<?> doBeforeRequest(Method method) {
        // the lock is taken on subscription, not when the observable is created
        return lockRequest(method)
                .flatMap(lockIssued -> cancelIfNecessary(lockIssued))
                .flatMap(nill -> handleAuthentication(method));
	}

	@Override
	public boolean hasLock(Method method) {
		// True only while the permit is taken and the given method is the one that took it.
		return lock.availablePermits() == 0 && method != null && currentMethod != null && method.equals(currentMethod);
	}

	// release the lock which currently prevents other methods from being executed
	@Override
	public void releaseLock() {
		currentMethod = null;
		lock.release();
	}

	private Account getAccount(AccountManager am) {
		Account[] accs = am.getAccountsByType(accountType);
		// Only the first account of this type is used; null means no account exists.
		return accs.length == 0 ? null : accs[0];
	}

	// this exception should trigger a retry of the currently attempted remote call
	private static class RetryException extends RuntimeException {
	}

}
