/*
 * Implements SmartLockProvider with a new Completable or Single for each call, bound to the
 * activity given at construction. deleteCredentials and saveCredentials first turn the app's
 * Credential into the Play services type through convertCredential. getCredentials, hasCredentials
 * and disableAutoSignIn pass only the activity.
 */
package com.prironia.smartlock;

import android.support.v4.app.r;

import rx.Completable;
import rx.Single;

public class RealSmartLockProvider implements SmartLockProvider {

    private final r context;

    public RealSmartLockProvider(r activity) {
        context = activity;
    }

    @Override
    public Completable deleteCredentials(Credential credential) {
        // The conversion runs when deleteCredentials is called, not when the returned Completable
        // is subscribed; saveCredentials behaves the same.
        com.google.android.gms.auth.api.credentials.Credential nativeCredential = convertCredential(credential);

        return DeleteCredentialsCompletable.create(context, nativeCredential);
    }

    @Override
    public Completable saveCredentials(Credential credential) {
        com.google.android.gms.auth.api.credentials.Credential nativeCredential = convertCredential(credential);

        return SaveCredentialsCompletable.create(context, nativeCredential);
    }

    @Override
    public Single<Credential> getCredentials() {
        return GetCredentialsSingle.create(context);
    }

    @Override
    public Single<Boolean> hasCredentials() {
        return HasCredentialsSingle.create(context);
    }

    @Override
    public Completable disableAutoSignIn() {
        return DisableAutoSignInCompletable.create(context);
    }

    /**
     * The name goes in twice, as the builder's constructor argument and through a(...), and the
     * password goes in through b(...).
     */
    private com.google.android.gms.auth.api.credentials.Credential convertCredential(Credential credential){
        return new com.google.android.gms.auth.api.credentials.Credential.a_2(credential.name)
                .a(credential.name)
                .b(credential.password)
                .a();
    }
}
