/*
 * Implements SmartLockProvider with no backing store: every credential argument is ignored,
 * hasCredentials wraps false and getCredentials wraps a Credential cast from null, so callers must
 * tolerate that empty result.
 */
package com.prironia.smartlock;

import rx.Completable;
import rx.Single;

public class StubSmartLockProvider implements SmartLockProvider {

    @Override
    public Completable deleteCredentials(Credential credential) {
        return Completable.a();
    }

    @Override
    public Completable saveCredentials(Credential credential) {
        return Completable.a();
    }

    @Override
    public Single<Boolean> hasCredentials() {
        return Single.a(false);
    }

    @Override
    public Single<Credential> getCredentials() {
        return Single.a((Credential) null);
    }

    @Override
    public Completable disableAutoSignIn() {
        return Completable.a();
    }
}
