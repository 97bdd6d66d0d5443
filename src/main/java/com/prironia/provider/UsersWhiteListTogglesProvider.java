/*
 * Exposes the logged-in user's white-list feature toggles as one shared stream that follows login
 * state. Each change in login status restarts the work: while logged in it fetches the toggles,
 * and while logged out it emits an empty list. The latest list is replayed, and
 * getUserWhiteListToggles returns that same stream.
 */
package com.prironia.provider;

import android.content.Context;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.model.WhiteListFeature;
import com.prironia.rx.transformers.RetryTransformer;

import java.util.Collections;
import java.util.List;

import rx.Observable;

public class UsersWhiteListTogglesProvider {

    private final Observable<List<WhiteListFeature>> featuresConnectableObservable;

    UsersWhiteListTogglesProvider(Context context, AccountController accountController, AuthenticatedApiClient apiClient) {
        // distinctUntilChanged stops repeated equal login values from restarting the fetch, and
        // switchMap drops any request still in flight when the state flips; for example, true then
        // false discards the pending call and emits an empty list.
        featuresConnectableObservable = accountController.userLoggedInObservable()
                .distinctUntilChanged()
                .switchMap(userLoggedIn -> {
                    if (userLoggedIn) {
                        // startWith gives subscribers an empty list at once, before the network
                        // result arrives.
                        return apiClient.getUsersWhiteListToggles()
                                .startWith(Collections.<WhiteListFeature>emptyList())
                                .compose(RetryTransformer.create(context, UsersWhiteListTogglesProvider.class.getSimpleName()));

                    } else {
                        return Observable.just(Collections.<WhiteListFeature>emptyList());
                    }
                })
                .replay(1)
                .a();
    }

    public Observable<List<WhiteListFeature>> getUserWhiteListToggles() {
        return featuresConnectableObservable;
    }
}
