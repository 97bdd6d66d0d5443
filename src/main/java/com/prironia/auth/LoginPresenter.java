/*
 * Turns login requests into result states for a login screen and ties that work to the activity
 * lifecycle. onCreate must run before onStart, since it stores the view that later callbacks use.
 * SmartLock requests fetch stored credentials and feed the resulting request into the normal login
 * subject. Login requests run one authentication, map the outcome to a result state, saving or
 * deleting SmartLock credentials for SmartLock logins, and deliver it to the view on the main
 * thread.
 */
package com.prironia.auth;

import android.app.Activity;

import com.prironia.account.AccountController;
import com.prironia.auth.lib.AuthenticationError;
import com.prironia.framework.PresenterView;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.rx.func.ExponentialRetry;
import com.prironia.smartlock.SmartLockException;
import com.prironia.smartlock.SmartLockProvider;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.SupportLog;
import com.e.a.BehaviorSubject;
import com.e.a.PublishSubject;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter {

    private final Activity activity;
    private final AccountController accountController;
    private final SmartLockProvider smartLockProvider;

    /**
     * clear unsubscribes and empties a composite while keeping it usable, so the same composites
     * serve every create/destroy and start/stop cycle.
     */
    private final CompositeSubscription createDestroySubscriptions = new CompositeSubscription();
    private final CompositeSubscription startStopSubscriptions = new CompositeSubscription();

    /**
     * A PublishSubject does not replay, so a SmartLock request sent while its subscription is
     * inactive is dropped.
     */
    private final PublishSubject<SmartLockLoginRequest> smartLockLoginSubject = PublishSubject.create();
    /**
     * A BehaviorSubject keeps the last request, so a login sent while stopped runs once onStart
     * subscribes. A request whose login has finished is not run again.
     */
    private final BehaviorSubject<LoginRequest> loginSubject = BehaviorSubject.create();
    /**
     * Compared by reference, so only the same request object is skipped; a new object with equal
     * data logs in again.
     */
    private volatile LoginRequest handledLoginRequest;
    /**
     * Only a trigger; the emitted value is never read. Replaying the last trigger on each onStart
     * repeats the logged-in check after a restart.
     */
    private final BehaviorSubject<Byte> loginStateSubject = BehaviorSubject.create();

    private LoginPresenterView presenterView;

    public interface LoginPresenterView extends PresenterView {

        void loginResult(LoginResultState result);

        void finishAfterLogin();

        boolean isSmartLockLogin();
    }

    public enum LoginResultState {
        SMARTLOCK_FAILED, LOGIN, LOGIN_SMARTLOCK, LOGIN_FAILED_INVALID_CREDENTIALS, LOGIN_FAILED
    }

    LoginPresenter(Activity activity, AccountController accountController, SmartLockProvider smartLockProvider) {
        this.activity = activity;
        this.accountController = accountController;
        this.smartLockProvider = smartLockProvider;
    }

    public void onCreate(PresenterView view) {
        // Throws ClassCastException if the view does not implement LoginPresenterView.
        presenterView = (LoginPresenterView) view;

        accountController.refresh();
        createDestroySubscriptions.add(subscribeToSmartLockLogin());
    }

    public void onStart() {
        startStopSubscriptions.addAll(subscribeToLoginState(), subscribeToLogin());
    }

    public void onStop() {
        startStopSubscriptions.clear();
    }

    public void onDestroy() {
        createDestroySubscriptions.clear();
    }

    public void login(LoginRequest loginRequest) {
        loginSubject.call(loginRequest);
    }

    public void smartLockLogin(SmartLockLoginRequest smartLockRequest) {
        smartLockLoginSubject.call(smartLockRequest);
    }

    public void checkLoginState() {
        loginStateSubject.call((byte) 0);
    }

    private Subscription subscribeToSmartLockLogin() {
        return smartLockLoginSubject.flatMap(smartLockLoginRequest -> {
            SupportLog.log(SupportLog.Scope.LOGIN, "Starting login process with SmartLock");
            // Each fetched credential becomes a LoginRequest that keeps the SmartLock request, and
            // the subscriber built around loginSubject passes it into the normal login path.
            return smartLockProvider.getCredentials().toObservable().map(credential -> new LoginRequest(credential.name, credential.password, smartLockLoginRequest));
        })
        .subscribe(ViewActionSubscriber.create(loginSubject, "Failed to subscribe to SmartLock login."));
    }

    private Subscription subscribeToLoginState() {
        // Every trigger subscribes again to the logged-in state, and only true values reach
        // finishAfterLogin.
        return loginStateSubject
                .flatMap(b -> accountController.userLoggedInObservable())
                .filter(logginIn -> logginIn) // denoted logginIn but means already logged in
                .subscribe(alreadyLoggedIn -> presenterView.finishAfterLogin(),
                        error -> LogWrapper.e("Could not close login activity after user was already logged in", error));
    }

    private Subscription subscribeToLogin() {
        // Skips the replayed request after a restart once its login has produced a result. The
        // request is marked handled before the state mapping runs, so it is not retried even if
        // that step fails.
        return loginSubject.filter(request -> request != handledLoginRequest)
                .flatMap(request -> creteLoginObservable(request).doOnNext(result -> handledLoginRequest = request))
                .flatMap(this::loginStateObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewActionSubscriber.create(loginResultState -> {
                    // Only successful states refresh the account, so failures leave the stored
                    // account state as it was.
                    if (loginResultState == LoginResultState.LOGIN || loginResultState == LoginResultState.LOGIN_SMARTLOCK) {
                        accountController.refresh();
                    }
                    presenterView.loginResult(loginResultState);
                },"Failed to subscribe to login operations."));
    }

    private Observable<LoginResultState> loginStateObservable(LoginResult loginResult) {
        if (loginResult.requestFailed()) {
            SupportLog.log(SupportLog.Scope.LOGIN, "Login failed: " + loginResult.getAuthenticationError());
            return loginFailedObservable(loginResult).toObservable();
        } else {
            SupportLog.log(SupportLog.Scope.LOGIN, "Login successful");
            return loginSucceededObservable(loginResult).toObservable();
        }
    }

    private Single<LoginResultState> loginFailedObservable(LoginResult loginResult) {
        // Whether this was a SmartLock login is read from the view when the result arrives, not
        // from the request.
        if (presenterView.isSmartLockLogin()) {
            return smartLoginFailedSingle(loginResult);
        } else {
            // Only INVALID_CREDENTIALS gets its own state; every other error becomes LOGIN_FAILED.
            if (AuthenticationError.INVALID_CREDENTIALS == loginResult.getAuthenticationError()) {
                return Single.just(LoginResultState.LOGIN_FAILED_INVALID_CREDENTIALS);
            } else {
                return Single.just(LoginResultState.LOGIN_FAILED);
            }
        }
    }

    private Single<LoginResultState> loginSucceededObservable(LoginResult loginResult) {
        if (presenterView.isSmartLockLogin()) {
            return smartLoginSucceededSingle(loginResult);
        } else {
            return Single.just(LoginResultState.LOGIN);
        }
    }

    private Single<LoginResultState> smartLoginFailedSingle(LoginResult loginResult) {
        // Retries only on SmartLockException; any error that remains is logged and still maps to
        // SMARTLOCK_FAILED, so the view always receives a state.
        return smartLockProvider.deleteCredentials(loginResult.getCredential())
                .retryWhen(ExponentialRetry.onlyForThrowable("Delete SmartLock credentials.", SmartLockException.class))
                .toSingle(() -> LoginResultState.SMARTLOCK_FAILED)
                .doOnError(LogWrapper::e)
                .onErrorReturn(e -> LoginResultState.SMARTLOCK_FAILED);
    }

    private Single<LoginResultState> smartLoginSucceededSingle(LoginResult loginResult) {
        // Same retry pattern; a save that finally fails still reports LOGIN_SMARTLOCK, because the
        // login itself succeeded.
        return smartLockProvider.saveCredentials(loginResult.getCredential())
                .retryWhen(ExponentialRetry.onlyForThrowable("Save SmartLock credentials.", SmartLockException.class))
                .toSingle(() -> LoginResultState.LOGIN_SMARTLOCK)
                .doOnError(LogWrapper::e)
                .onErrorReturn(e -> LoginResultState.LOGIN_SMARTLOCK);
    }

    final Observable<LoginResult> creteLoginObservable(LoginRequest loginRequest) {
        // Each call builds a new LoginSingle for the request, so each login request gets its own
        // authentication attempt.
        return LoginSingle.create(activity, loginRequest).toObservable();
    }
}
