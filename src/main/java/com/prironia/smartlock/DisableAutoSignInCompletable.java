/*
 * Follows the same flow as the credential delete, but with no credential:
 * onCompletableClientConnected passes only the client to a_2.i.a. The callback casts the result to
 * Status and checks status.b().e() to complete. On failure it hands status.b(), not the outer
 * status, to ErrorMapper for the error.
 */
package com.prironia.smartlock;

import android.support.v4.app.r;

import com.g.b.f;
import com.google.android.gms.auth.api.a_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.c_2;

import rx.Completable;

class DisableAutoSignInCompletable extends f {

    private DisableAutoSignInCompletable(r activity) {
        super(activity, a_2.e);
    }

    static Completable create(r activity) {
        return Completable.a(new DisableAutoSignInCompletable(activity));
    }

    @Override
    protected void onCompletableClientConnected(c_2 client) {
        a_2.i.a(client)
                .a(result -> {
                    Status status = (Status) result;
                    if (status.b().e()) {
                        onCompleted();
                    } else {
                        onError(ErrorMapper.matchError(status.b(), "Smart Lock result failed"));
                    }
                });
    }
}
