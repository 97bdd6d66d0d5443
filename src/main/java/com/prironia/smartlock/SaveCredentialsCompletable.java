/*
 * Saves a Play services credential as an rx Completable built by create through Completable.a.
 * onCompletableClientConnected sends the client and credential to a_2.i.a. On status.e() it
 * completes. When status.d() holds, it calls status.a(context, 3409) and leaves the Completable
 * open. Otherwise it errors with ErrorMapper's exception.
 */
package com.prironia.smartlock;

import android.content.IntentSender;
import android.support.v4.app.r;

import com.g.b.f;
import com.google.android.gms.auth.api.a_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.c_2;

import rx.Completable;

class SaveCredentialsCompletable extends f {

    private final com.google.android.gms.auth.api.credentials.Credential credential;
    private final r context;

    private SaveCredentialsCompletable(r activity, com.google.android.gms.auth.api.credentials.Credential credential) {
        super(activity, a_2.e);
        context = activity;
        this.credential = credential;
    }

    static Completable create(r activity, com.google.android.gms.auth.api.credentials.Credential credential) {
        return Completable.a(new SaveCredentialsCompletable(activity, credential));
    }

    @Override
    protected void onCompletableClientConnected(c_2 client) {
        a_2.i.a(client, credential)
                .a(result -> {
                    Status status = (Status) result;
                    if (status.e()) {
                        onCompleted();
                    } else {
                        if (status.d()) {
                            // A SendIntentException from status.a is the only error this branch
                            // can raise.
                            try {
                                status.a(context, 3409);
                            } catch (IntentSender.SendIntentException e) {
                                onError(e);
                            }
                        } else {
                            onError(ErrorMapper.matchError(status, "Could not save credentials"));
                        }
                    }
                });
    }
}
