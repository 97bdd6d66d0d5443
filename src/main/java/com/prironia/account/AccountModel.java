package com.prironia.account;

import android.content.Context;

import com.prironia.model.AccountNotification;
import com.prironia.rx.NotificationsCachingModel;
import com.prironia.utils.AccountUtils;
import com.prironia.utils.LogUtil;
import com.prironia.utils.LogUtil.CriticalScope;

import java.util.ArrayList;
import java.util.List;

import rx.c_2;
import rx.h.a_2;

/**
 * Model holding the login state of the current user and the notifications about the user's account.
 */
public class AccountModel {

    public enum LoginState {
        LOGGED_IN,
        LOGGED_OUT
    }

    private NotificationsCachingModel cachingModel;

    private a_2<LoginState> observableLoginState = a_2.i();
    /**
     * All account relevant notifications: pending infos/alerts etc
     */
    private a_2<List<AccountNotification>> observableAccountCompletion = a_2.i();

    public AccountModel(NotificationsCachingModel cachingModel) {
        this.cachingModel = cachingModel;
    }

    public AccountModel(Context context, NotificationsCachingModel accountCachingModel) {
        this(accountCachingModel);
        // The initial state is taken from whether any account exists and is logged through the
        // context-aware overload.
        updateLoginState(context, isUserLoggedIn(context) ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT);
    }

    AccountModel(LoginState loginState, NotificationsCachingModel accountCachingModel) {
        this(accountCachingModel);
        // Seeds the subject directly, without logging or clearing the cache.
        observableLoginState.onNext(loginState);
    }

    public boolean isUserLoggedIn(Context context) {
        return AccountUtils.isAnyAccount(context);
    }

    /**
     * Observable returning a status of current login process.
     */
    public c_2<LoginState> loginStateObservable() {
        return observableLoginState;
    }

    /**
     * Login state changes, without the first emitted state.
     */
    public c_2<LoginState> loginActionObservable() {
        // Skips the value already held by the subject when subscribing, so subscribers see only
        // states pushed after they subscribe.
        return observableLoginState.b(1);
    }

    /**
     * Emits the list of notifications for the user's account and forwards each list to the account completion state.
     */
    public c_2<List<AccountNotification>> accountNotificationsObservable() {
        // Each list loaded through the caching model is also pushed into the completion subject,
        // so accountCompletionObservable only changes while this stream has a subscriber.
        return cachingModel.getData().b(observableAccountCompletion::onNext);
    }

    /**
     * Same as {@link #accountNotificationsObservable()} with the initial cache reset.
     */
    public c_2<List<AccountNotification>> accountNotificationsUpdateObservable() {
        // The cache is cleared and an empty list is emitted before the new stream is built, so
        // completion reads as true until fresh data arrives.
        resetCachingAndObservable();
        return accountNotificationsObservable();
    }

    /**
     * Emits true when there are no pending account notifications.
     */
    public c_2<Boolean> accountCompletionObservable() {
        // A null or empty list counts as complete; any pending notification makes this emit false.
        return observableAccountCompletion.d((accountNotifications) -> accountNotifications == null || accountNotifications.isEmpty());
    }

    /**
     * Logs the new login state together with the user name and updates it.
     */
    public void updateLoginState(Context context, LoginState loginState) {
        String username;
        if (AccountUtils.isAnyAccount(context)) {
            username = AccountUtils.getUserName(context);
        } else {
            // Used only in the log message when no account exists on the device.
            username = "No user";
        }
        String message = String.format("%s (%s)", loginState.name(), username);
        LogUtil.logCritical(context, CriticalScope.LOGIN, message);

        updateLoginState(loginState);
    }

    /**
     * Updates login state.
     */
    void updateLoginState(LoginState loginState) {
        // Logging out drops cached notifications and resets completion, so no data of the previous
        // user reaches later subscribers.
        if (loginState.equals(LoginState.LOGGED_OUT)) {
            resetCachingAndObservable();
        }
        // Emitted after the reset, so listeners reacting to LOGGED_OUT already see the cleared
        // completion state.
        observableLoginState.onNext(loginState);
    }

    /**
     * Resets previously persisted data.
     */
    private void resetCachingAndObservable() {
        cachingModel.clear();
        observableAccountCompletion.onNext(new ArrayList<>());
    }
}
