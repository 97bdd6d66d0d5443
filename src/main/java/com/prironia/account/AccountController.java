/*
 * Publishes whether any account is stored on the device as a shared RxJava stream that re-checks
 * on each refresh(). A BehaviorSubject drives the pipeline: it maps each tick to a LoginState,
 * drops repeated states and applies the logout cache-clearing transformer. It then replays the
 * latest state to new subscribers. Callers get booleans after the region-storing transformer runs.
 */
package com.prironia.account;

import android.content.Context;

import com.prironia.authentication.ClearCacheOnLogoutTransformer;
import com.prironia.location.StoreRegionFromLoginTransformer;
import com.prironia.utils.AnalyticsUtil;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class AccountController {

    private final StoreRegionFromLoginTransformer storeRegionTransformer;
    private final ClearCacheOnLogoutTransformer clearCacheOnLogoutTransformer;
    private final Observable<LoginState> loginStateConnectableObservable;
    /**
     * Seeded with 0L so the first subscriber triggers an immediate login check; the emitted value
     * itself is ignored.
     */
    private final BehaviorSubject<Long> refreshSubject = BehaviorSubject.create(0L);

    public AccountController(Context context,
                             StoreRegionFromLoginTransformer storeRegionFromLoginTransformer,
                             ClearCacheOnLogoutTransformer clearCacheOnLogoutTransformer) {
        this.storeRegionTransformer = storeRegionFromLoginTransformer;
        this.clearCacheOnLogoutTransformer = clearCacheOnLogoutTransformer;
        // Because of distinctUntilChanged, a refresh that finds the same state emits nothing.
        // replay(1).refCount shares one upstream while anyone is subscribed and hands the latest
        // state to late subscribers.
        loginStateConnectableObservable = refreshSubject
                .map(v -> isUserLoggedIn(context) ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT)
                .distinctUntilChanged()
                .compose(clearCacheOnLogoutTransformer)
                .replay(1)
                .refCount()
                .doOnNext(state -> {
                    // Runs for each subscriber after the shared replay, so a replayed state that
                    // no longer matches the account store is reported to analytics.
                    if (state.isLoggedIn() != isUserLoggedIn(context)) {
                        AnalyticsUtil.trackAccountControllerWrongState();
                    }
                });
    }

    public boolean isUserLoggedIn(Context context) {
        return AccountUtils.isAnyAccount(context);
    }

    public Observable<Boolean> userLoggedInObservable() {
        return loginStateConnectableObservable
                .compose(storeRegionTransformer)
                .map(LoginState::isLoggedIn);
    }

    /**
     * Completes after the first state, whether replayed or freshly computed.
     */
    public Observable<Boolean> loginStateFirstValueObservable() {
        return userLoggedInObservable()
                .take(1);
    }

    public void refresh() {
        // Forces a re-check; downstream sees a value only if the login state changed.
        refreshSubject.onNext(0L);
    }

    public enum LoginState {
        LOGGED_IN,
        LOGGED_OUT;

        public boolean isLoggedIn() {
            return equals(LOGGED_IN);
        }
    }
}
