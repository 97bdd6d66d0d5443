/*
 * Wraps deletion of one Play services credential as an rx Completable, built by create through
 * Completable.a. When onCompletableClientConnected runs, the client and the stored credential go
 * to a_2.i.b. The result callback calls onCompleted when status.e() is true. Otherwise it calls
 * onError with the exception ErrorMapper picks for that status.
 */
package com.prironia.smartlock;

import android.support.v4.app.r;

import com.g.b.f;
import com.google.android.gms.auth.api.a_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.c_2;

import rx.Completable;

class DeleteCredentialsCompletable extends f {

    private final com.google.android.gms.auth.api.credentials.Credential credential;

    private DeleteCredentialsCompletable(r activity, com.google.android.gms.auth.api.credentials.Credential credential) {
        super(activity, a_2.e);
        this.credential = credential;
    }

    static Completable create(r activity, com.google.android.gms.auth.api.credentials.Credential credential) {
        return Completable.a(new DeleteCredentialsCompletable(activity, credential));
    }

    @Override
    protected void onCompletableClientConnected(c_2 client) {
        a_2.i.b(client, credential)
                .a(result -> {
                    Status status = (Status) result;
                    if (status.e()) {
                        onCompleted();
                    } else {
                        onError(ErrorMapper.matchError(status, "Could not delete credentials"));
                    }
                });
    }
}
