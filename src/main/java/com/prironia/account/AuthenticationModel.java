/*
 * Runs the sign-in gate a screen must pass before it proceeds: a valid session, accepted terms,
 * and no pending account notifications. authenticate chains these checks from the account
 * manager's login state and calls the supplied screen callbacks when user action is needed.
 * Failures carry an AuthenticationException reason. A LOGGED_OUT_CASE failure is not final: the
 * chain retries once the login state reports true, or fails with SCREEN_DISMISSED when acknowledge
 * is called first.
 */
package com.prironia.account;

import com.prironia.account.notifications.model.AccountNotification;
import com.prironia.communication.api.authenticated.AuthenticatedApi;
import com.prironia.communication.service.TermsService;
import com.prironia.model.Location;
import com.prironia.rx.schedulers.Schedulers2;
import com.prironia.utils.Logger;
import com.ixtatia.util.ListUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class AuthenticationModel {

    private final AccountManager accountManager;
    private final TermsService termsService;
    private final AccountUpdater accountUpdater;

    /**
     * Shared between acknowledge and handleAuthenticationError. As a PublishSubject, it delivers a
     * value only to subscribers present at that moment, so an acknowledge that comes before a
     * logged-out retry subscribes is not seen.
     */
    private final PublishSubject<Boolean> authenticationSubject = PublishSubject.create();
    private final AuthenticatedApi authenticatedApi;

    public AuthenticationModel(AccountManager accountManager, TermsService termsService, AccountUpdater accountUpdater, AuthenticatedApi authenticatedApi) {
        this.accountManager = accountManager;
        this.termsService = termsService;
        this.accountUpdater = accountUpdater;
        this.authenticatedApi = authenticatedApi;
    }

    /**
     * Shows the login screen as a side effect before returning the LOGGED_OUT_CASE exception,
     * which is the one reason handleAuthenticationError turns into a wait-and-retry.
     */
    private Observable<Boolean> requireLogin(Boolean isSessionValid, Action0 showLoginScreen) {
        if (isSessionValid) {
            return Observable.b(true);
        }
        showLoginScreen.call();
        return Observable.b(new AuthenticationModel.AuthenticationException(AuthenticationModel.AuthenticationException.Reason.LOGGED_OUT_CASE));
    }

    Observable acceptTerms(Location location, Boolean isSessionValid) {
        return termsService.getAcceptanceState(location);
    }

    Observable handleTermsState(Location location, Action1<Location> showTerms, TermsService.AcceptanceState terms) {
        return resolveTermsState(location, showTerms, terms);
    }

    Observable fetchNotificationsOnLogin(Action0 showEditCredentials, Boolean acceptedTerms) {
        return fetchNotifications(showEditCredentials);
    }

    private Observable<Boolean> fetchNotifications(Action0 showEditCredentials) {

        // The log message says a failure here must not block sign-in. The lambda after it supplies
        // an empty list, which checkAccountStatus treats as nothing pending and no update
        // required.
        return authenticatedApi.getAccountNotifications()
                .g(2, TimeUnit.SECONDS)
                .b(e -> Logger.log("Could not retrieve account notifications. Pretending as if there where none in order to not block our processes.", e))
                .j(e -> Collections.emptyList())
                .d(r -> checkAccountStatus(showEditCredentials, r));
    }

    /**
     * For example, a list with one notification whose pending flag is set opens the
     * edit-credentials screen and yields ACCOUNT_INCOMPLETE. A null list or one with nothing
     * pending goes on to the requiresUpdate check instead.
     */
    Observable checkAccountStatus(Action0 showEditCredentials, List<AccountNotification> accountNotifications) {
        if (!hasNoPendingNotification(accountNotifications)) {
            showEditCredentials.call();
            return Observable.b(new AuthenticationException(AuthenticationException.Reason.ACCOUNT_INCOMPLETE));
        }
        return AccountNotification.requiresUpdate(accountNotifications) ? accountUpdater.update() : Observable.b(true);
    }

    Observable loginOrFail(Action0 showLoginScreen, Boolean isSessionValid) {
        return requireLogin(isSessionValid, showLoginScreen);
    }

    /**
     * Only ALREADY_ACCEPTED and ACCEPT_NOW let the chain continue, and ACCEPT_NOW also opens the
     * terms screen for the location. A null state throws NullPointerException at the switch. Any
     * other constant falls through to the IllegalArgumentException.
     */
    private Observable<Boolean> resolveTermsState(Location location, Action1<Location> showTermsScreen, TermsService.AcceptanceState result) {
        switch (result) {
            case ALREADY_ACCEPTED:
                return Observable.b(true);
            case ACCEPT_NOW:
                showTermsScreen.call(location);
                return Observable.b(true);
            case TERMS_DENIED:
                return Observable.b(new AuthenticationException(AuthenticationException.Reason.NOT_LEGALLY_AWARE));
        }
        return Observable.b(new IllegalArgumentException("Unknown state for the Accepted Terms"));
    }

    /**
     * Pushes true into authenticationSubject, which an in-progress logged-out retry maps to
     * SCREEN_DISMISSED.
     */
    public void acknowledge() {
        authenticationSubject.onNext(true);
    }

    /**
     * The lambdas are chained in order: login state, then login check, terms state, terms handling
     * and notification check. Errors go through retryOnError, and the result is placed on
     * Schedulers2's default schedulers.
     */
    public Observable<Boolean> authenticate(Location location, Action0 showLoginScreen, Action0 showEditCredentialsScreen, Action1<Location> showTermsScreen) {
        return accountManager.observeLoginState()
                .j()
                .d(b -> loginOrFail(showLoginScreen, b))
                .d(b -> acceptTerms(location, b))
                .d(s -> handleTermsState(location, showTermsScreen, s))
                .d(b -> fetchNotificationsOnLogin(showEditCredentialsScreen, b))
                .k(this::retryOnError)
                .a(Schedulers2.defaultSchedulers());
    }

    /**
     * Combines two sources for a logged-out failure. Any value from authenticationSubject becomes
     * SCREEN_DISMISSED, and the login state stream is filtered to true values. Every other error,
     * including other AuthenticationException reasons, is passed on unchanged.
     */
    Observable handleAuthenticationError(Throwable e) {
        if (e instanceof AuthenticationException) {
            AuthenticationException authenticationException = (AuthenticationException) e;
            if (AuthenticationException.Reason.LOGGED_OUT_CASE.equals(authenticationException.getReason())) {
                // Retry once logged in, or fail if the login screen gets dismissed
                return Observable.b(
                        authenticationSubject.d(b -> Observable.b(new AuthenticationException(AuthenticationException.Reason.SCREEN_DISMISSED))),
                        accountManager.observeLoginState().j().c(b -> b));
            }
        }
        return Observable.b(e);
    }

    private Observable<?> retryOnError(Observable<? extends Throwable> observable) {
        return observable.d(this::handleAuthenticationError);
    }

    /**
     * True when the list is null or when ListUtils.find with the pending predicate returns null.
     */
    private boolean hasNoPendingNotification(List<AccountNotification> notifications) {
        return notifications == null || ListUtils.find(notifications, notification -> notification.pending) == null;
    }

    /**
     * Callers tell failure causes apart by getReason rather than by message.
     */
    public static class AuthenticationException extends Exception {
        private final AuthenticationException.Reason reason;

        public AuthenticationException(AuthenticationException.Reason reason) {
            this.reason = reason;
        }

        public AuthenticationException.Reason getReason() {
            return reason;
        }

        public enum Reason {
            SCREEN_DISMISSED,
            LOGGED_OUT_CASE,
            ACCOUNT_INCOMPLETE,
            NOT_LEGALLY_AWARE,
            PROFILE_OPENED
        }
    }
}
