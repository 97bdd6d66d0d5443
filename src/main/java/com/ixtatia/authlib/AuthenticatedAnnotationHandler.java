/*
 * Gates authenticated service calls. Methods carrying @Authenticated are sorted by return type.
 * Before each such request, a chain takes one process-wide semaphore permit, fails waiting callers
 * when the previous holder's authentication failed, and then gets or creates an account token
 * through AccountManager before preparing authRequestInterceptor. The permit stays taken until
 * retry (in its finally) or releaseLock gives it back. waitCounter counts callers that had to
 * block, and canceledWithException passes a holder's failure on to them until the last of them has
 * seen it.
 */
package com.ixtatia.authlib;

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

import com.ixtatia.authlib.annotations.Authenticated;
import com.ixtatia.authlib.annotations.Authentication;
import com.ixtatia.authlib.interceptors.AuthRequestInterceptor;
import com.ixtatia.authlib.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.RetrofitError;
import retrofit.client.Header;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

final class AuthenticatedAnnotationHandler implements AnnotationInterceptor {
    /**
     * A single permit shared by every handler instance, so authenticated requests across all
     * interfaces run one at a time and later callers block in lockRequest.
     */
    private static final Semaphore lock = new Semaphore(1);
    /**
     * Raised only by callers that could not take the permit at once; lowered in cancelIfNecessary
     * or when their acquire is interrupted.
     */
    private static final AtomicInteger waitCounter = new AtomicInteger(0);
    /**
     * The failure of the holder's authentication while others wait; the last waiter to read it
     * clears it back to null.
     */
    private static final AtomicReference<Throwable> canceledWithException = new AtomicReference<>(null);

    public final String accountType;

    private final int retryCount;
    private final AuthRequestInterceptor authRequestInterceptor;
    private final Context context;

    /**
     * The method that took the permit in lockRequest; releaseLock sets it back to null, and
     * hasLock compares against it.
     */
    private Method currentMethod;

    public AuthenticatedAnnotationHandler(final Context context, final AuthRequestInterceptor authRequestInterceptor, final Class<?> clazz, final int retryCount) {
        this.context = context;
        this.retryCount = retryCount;
        this.authRequestInterceptor = authRequestInterceptor;

        // Runs before the annotation is read, so an interface with @Authenticated methods but no
        // @Authentication fails at construction.
        validate(clazz);

        Authentication annotation = clazz.getAnnotation(Authentication.class);
        // The annotation holds a string resource id; without the annotation accountType stays
        // null, which validate permits only when no method is @Authenticated.
        accountType = annotation != null ? context.getString(annotation.value()) : null;
    }

    private static boolean noAuthenticationChallengesFoundEx(RetrofitError error) {
        // Any cause whose message contains "challenge" counts as an authentication failure,
        // whatever the response status.
        return error != null && error.getCause() != null && error.getCause().getMessage() != null && error.getCause().getMessage().contains("challenge");
    }

    private static boolean isAuthenticationError(RetrofitError error) {
        // Matches either the challenge message or, when a response exists, its status and headers.
        return noAuthenticationChallengesFoundEx(error) || (error.getResponse() != null && isAuthenticationError(error.getResponse().getStatus(), error.getResponse().getHeaders()));
    }

    /**
     * Example: 302 with a Location header containing "login.html" gives true, 302 to any other
     * page gives false, 401 gives true, and any other code such as 403 gives false.
     */
    private static boolean isAuthenticationError(final int reponseCode, final List<Header> headers) {
        switch (reponseCode) {
            case 302:
                if(headers != null) {
                    for (Header header : headers) {
                        if ("location".equalsIgnoreCase(header.getName()) && (header.getValue().contains("login.html") || header.getValue().contains("error.html"))) {
                            return true;
                        }
                    }
                }
                return false;
            case 401:
                return true;
        }
        return false;
    }

    private void validate(final Class<?> clazz) {
        for (Method method : clazz.getMethods()) {
            // The interface-level check sits inside the loop, so the throw happens at the first
            // public @Authenticated method found.
            if (method.isAnnotationPresent(Authenticated.class) && !clazz.isAnnotationPresent(Authentication.class)) {
                throw new IllegalArgumentException("When using the " + Authenticated.class.getSimpleName() + " Annotation, " +
                        "your interface must implement the " + Authentication.class.getSimpleName() + " Annotation on the Interfacename.");
            }
        }
    }

    @Override
    public AnnotationInterceptor.InterceptRequestType intercept(final Method method, Object[] args) {
        InterceptRequestType interceptRequestType = InterceptRequestType.UNAUTHENTICATED;

        if (method.isAnnotationPresent(Authenticated.class)) {
            Class<?> returnType = method.getReturnType();
            // Void methods use a callback, Observable return types go through the Rx path, and every
            // other type blocks the caller.
            if (void.class.equals(returnType)) {
                interceptRequestType = InterceptRequestType.AUTHENTICATED_CALLBACK;
            } else if (Observable.class.equals(returnType)) {
                interceptRequestType = InterceptRequestType.AUTHENTICATED_RXJAVA;
            } else {
                interceptRequestType = InterceptRequestType.AUTHENTICATED_BLOCKING;
            }
        }

        return interceptRequestType;
    }

    @Override
    public boolean retry(final Method method, final Throwable throwable, final int retryAttempts) {
        if (throwable instanceof InterruptedException) {
            // Only lockRequest fails with it, when acquire was interrupted: no permit was taken,
            // so none is given back.
            return false;
        }
        try {
            // Inclusive limit: with retryCount 2, attempts numbered up to 2 may still retry and
            // attempt 3 may not.
            if (retryAttempts <= retryCount) {
                if (throwable instanceof RetrofitError) {
                    RetrofitError retrofitError = (RetrofitError) throwable;
                    if (isAuthenticationError(retrofitError)) {
                        final AccountManager accountManager = AccountManager.get(context);
                        final Account account = getAccount(accountManager);

                        if (account != null) {
                            // Both cached tokens are read and invalidated so that the next
                            // handleAuthentication cannot reuse them.
                            String csrfToken = accountManager.peekAuthToken(account, "csrf-token");
                            String ltpa2Token = accountManager.peekAuthToken(account, "ltpa2-token");

                            accountManager.invalidateAuthToken(accountType, csrfToken);
                            accountManager.invalidateAuthToken(accountType, ltpa2Token);

                            String rememberToken = accountManager.peekAuthToken(account, "rememberme-token");
                            // Without a remember-me token the user has to log in again, so the
                            // call is retried with a prompt.
                            boolean promptIntent = rememberToken == null;

                            // With a remember-me token and no forced login this returns false,
                            // meaning no retry.
                            return method.getAnnotation(Authenticated.class).forcePromtLogin() || promptIntent;
                        }
                    }
                } else if (throwable instanceof RetryException) {
                    // RetryException comes from handleAuthentication on NETWORK_ERROR or UNKNOWN,
                    // and it is repeated while within the attempt limit.
                    return true;
                }
            }
        } catch (Throwable t) {
            // any failure while checking counts as "do not retry"
            return false;
        } finally {
            // Every path through the try gives the permit back, so each retry must take it again
            // through doBeforeRequest.
            releaseLock();
        }
        // Reached for RetrofitErrors that are not authentication failures, when no account exists,
        // for other throwables, or when attempts exceed retryCount.
        return false;
    }

    private Observable<Boolean> lockRequest(final Method method) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // Both lock.acquire and future.getResult block, so running on the main looper is
                // refused outright.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    throw new IllegalThreadStateException("Executing request authentication in Main Thread is not possible and may lead to deadlocks.");
                }
                try {
                    // tryAcquire separates the caller that got the permit at once (locked true)
                    // from those that had to wait; only waiters are counted.
                    boolean locked = lock.tryAcquire();
                    if (!locked) {
                        waitCounter.incrementAndGet();
                        lock.acquire();
                    }
                    currentMethod = method;
                    // Emits whether the permit came without waiting, which cancelIfNecessary uses
                    // to decide whether to check for a stored failure.
                    subscriber.onNext(locked);
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    // The permit was never taken when acquire was interrupted, so only the wait
                    // count is undone.
                    waitCounter.decrementAndGet();
                    subscriber.onError(e);
                }
            }
            });
    }

    final Observable<?> cancelIfNecessary(final boolean locked) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                // Only callers that waited check for cancellation; one that took the permit at
                // once starts a fresh authentication.
                if (!locked) {
                    Throwable exception = canceledWithException.get();
                    // Each waiter decrements once, and the one that reaches 0 clears the failure.
                    // Example: two waiters after a failure: the first sees 1 and errors, the
                    // second sees 0, clears it and errors.
                    int counter = waitCounter.decrementAndGet();
                    if (exception != null) {
                        if (counter == 0) {
                            canceledWithException.set(null);
                        }
                        subscriber.onError(exception);
                        return;
                    }
                }
                // With no subscriber left, no request follows, so the permit is given back here.
                if (subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                    releaseLock();
                } else {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        });
    }

    private Observable<?> handleAuthentication(final Method method) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                // forcePromtLogin decides whether AccountManager may receive the Activity for
                // showing its own UI.
                boolean promptAuthenticator = method.getAnnotation(Authenticated.class).forcePromtLogin();

                // Only an Activity context can be handed on; any other context becomes null, and
                // no Activity is given to AccountManager.
                Activity activityContext = context instanceof Activity ? (Activity) context : null;

                AccountManagerFuture<Bundle> future;
                final AccountManager accountManager = AccountManager.get(context);
                Account account = getAccount(accountManager);
                if (account == null) {
                    // With no account of this type, one is added with token type "ltpa2-token".
                    future = accountManager.addAccount(accountType, "ltpa2-token", null, null, promptAuthenticator ? activityContext : null, null, null);
                } else {
                    String rememberToken = UnifiedAccountAuthenticator.getRememberMeToken(accountManager, account);

                    // An Activity is passed only when there is no remember-me token and login is
                    // forced.
                    future = accountManager.getAuthToken(
                            account, "ltpa2-token", null,
                            rememberToken != null || !promptAuthenticator ? null : activityContext, null, null);
                }

                Bundle resultBundle;
                try {
                    // Blocks until the authenticator finishes; this is why the main thread is
                    // refused in lockRequest.
                    resultBundle = future.getResult();
                } catch (OperationCanceledException | AuthenticatorException | IOException e) {
                    // The failure is stored only when others are waiting, so they fail with it
                    // rather than each repeating the same authentication.
                    if (waitCounter.get() > 0) {
                        canceledWithException.set(e);
                    }
                    LogUtil.logException(e);
                    subscriber.onError(e);
                    return;
                }

                if (resultBundle.containsKey(AccountManager.KEY_ERROR_CODE)) {
                    // KEY_ERROR_MESSAGE must hold the name of an Error constant; Enum.valueOf
                    // throws for any other string.
                    Error error = Error.valueOf(resultBundle.getString(AccountManager.KEY_ERROR_MESSAGE));
                    switch (error) {
                        case INVALID_CREDENTIALS:
                        case DUPLICATE_ACCOUNT:
                            LogUtil.e(error.name());
                            // The authenticator's intent is started in a new task with the account
                            // type added, and the code then continues on to prepare the request.
                            final Intent intent = resultBundle.getParcelable(AccountManager.KEY_INTENT);
                            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                        case NETWORK_ERROR:
                        case UNKNOWN:
                            LogUtil.e(error.name());
                            // Thrown out of OnSubscribe, and retry answers it with true while
                            // attempts remain.
                            throw new RetryException();
                    }
                }

                // Removes the default cookie handler before authRequestInterceptor prepares the
                // request for accountType.
                CookieHandler.setDefault(null);
                authRequestInterceptor.prepareRequest(accountType);
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<?> doBeforeRequest(final Method method) {
        // Each step starts only after the one before it emits: lock, then the cancellation check,
        // then authentication. The permit is still taken when this completes.
        return lockRequest(method).flatMap(new Func1<Boolean, Observable<?>>() {
            @Override
            public Observable<?> call(final Boolean locked) {
                return cancelIfNecessary(locked);
            }
        }).flatMap(new Func1<Object, Observable<?>>() {
            @Override
            public Observable<?> call(final Object o) {
                return handleAuthentication(method);
            }
        });
    }

    @Override
    public boolean hasLock(final Method method) {
        // True only while the permit is taken and the given method equals the one recorded by
        // lockRequest.
        return lock.availablePermits() == 0 && method != null && currentMethod != null && method.equals(currentMethod);
    }

    @Override
    public void releaseLock() {
        // Cleared before release so that a thread taking the permit next does not have its newly
        // set method wiped.
        currentMethod = null;
        lock.release();
    }

    private Account getAccount(final AccountManager accountManager) {
        Account[] accountsByType = accountManager.getAccountsByType(accountType);
        // When several accounts share the type, the first one returned is used.
        return accountsByType.length == 0 ? null : accountsByType[0];
    }

    /**
     * Unchecked so it can be thrown from OnSubscribe.call.
     */
    static class RetryException extends RuntimeException {
    }
}
