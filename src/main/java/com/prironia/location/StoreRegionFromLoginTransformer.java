/*
 * Wraps a login-state stream so that the first logged-in state stores a region derived from the
 * account's legal entity id, as a side effect. The call method subscribes to the incoming stream
 * itself and returns that same stream with an unsubscribe hook that cancels the inner
 * subscription. The stored flag stops one transformer instance from writing the region again once
 * a lookup has succeeded.
 */
package com.prironia.location;

import android.accounts.AccountsException;
import android.content.Context;

import com.prironia.account.AccountController;
import com.prironia.account.AccountUtils;
import com.prironia.account.LegalId;
import com.prironia.utils.LogWrapper;

import rx.Observable;
import rx.Subscription;

public class StoreRegionFromLoginTransformer implements Observable.Transformer<AccountController.LoginState, AccountController.LoginState> {

    private final Context context;
    private final RegionModel regionModel;
    private boolean stored;

    public StoreRegionFromLoginTransformer(Context context, RegionModel regionModel) {
        this.context = context;
        this.regionModel = regionModel;
    }

    @Override
    public Observable<AccountController.LoginState> call(Observable<AccountController.LoginState> loginStateObservable) {
        // This subscription runs on its own, apart from whoever subscribes to the returned stream.
        // takeFirst ends it after the first logged-in state, and errors go to LogWrapper.e.
        Subscription loginSubscription = loginStateObservable
                .takeFirst(AccountController.LoginState::isLoggedIn)
                .subscribe(loginState -> storeRegionByEntity(),
                           LogWrapper::e);

        // The returned stream emits exactly what the source emits. Unsubscribing from it also
        // cancels the login subscription above.
        return loginStateObservable.doOnUnsubscribe(loginSubscription::unsubscribe);
    }

    private void storeRegionByEntity() {
        if (!stored) {
            try {
                int legalEntityId = AccountUtils.getLegalEntityId(context);
                storeRegionIfNotChina(legalEntityId);
                // The flag is set only after a successful lookup. After an AccountsException it
                // stays false, so a later call of this transformer can try again.
                stored = true;
            } catch (AccountsException e) {
                LogWrapper.w("No LegalEntityId was found. Region didn't get stored!");
            }
        }
    }

    private void storeRegionIfNotChina(int legalEntityId) {
        // Every id other than China's maps to INTERNATIONAL. For example, an id that does not
        // equal LegalId.CHINA.getId() stores INTERNATIONAL.
        Region region = Region.INTERNATIONAL;

        if (legalEntityId == LegalId.CHINA.getId()) {
            region = Region.CHINA;
        }

        regionModel.setRegion(region);
    }
}
