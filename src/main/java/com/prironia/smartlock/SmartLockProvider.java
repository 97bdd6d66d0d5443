/*
 * Declares credential operations in rx form: delete, save, fetch, check for a saved credential and
 * turn off auto sign-in. RealSmartLockProvider is the implementation.
 */
package com.prironia.smartlock;

import rx.Completable;
import rx.Single;

public interface SmartLockProvider {
    Completable deleteCredentials(Credential credential);

    Completable saveCredentials(Credential credential);

    Single<Credential> getCredentials();

    Single<Boolean> hasCredentials();

    Completable disableAutoSignIn();
}
