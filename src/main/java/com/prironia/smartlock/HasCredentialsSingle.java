/*
 * Reports as an rx Single<Boolean> whether a request for a saved credential gets a usable answer.
 * It sends the same request as GetCredentialsSingle to a_2.i.a but reads no credential from the
 * result. Only true is ever emitted, for b().e() or status code 6. Every other status becomes an
 * ErrorMapper exception, so callers get onError, never false.
 */
package com.prironia.smartlock;

import android.support.v4.app.r;

import com.g.b.h;
import com.google.android.gms.auth.api.a_2;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.api.c_2;

import rx.Single;

class HasCredentialsSingle extends h<Boolean> {
    private HasCredentialsSingle(r activity) {
        super(activity, a_2.e);
    }

    static Single<Boolean> create(r activity) {
        return Single.a(new HasCredentialsSingle(activity));
    }

    @Override
    protected void onSingleClientConnected(c_2 client) {
        a_2.i.a(client, getRequest())
                .a(result -> {
                    com.google.android.gms.auth.api.credentials.a_2 autoSignInResult =
                            (com.google.android.gms.auth.api.credentials.a_2) result;
                    // status code 6 means credentials exist but need a user resolution
                    if (autoSignInResult.b().e()
                            || autoSignInResult.b().f() == 6) {
                        onSuccess(true);
                    } else {
                        onError(ErrorMapper.matchError(autoSignInResult.b(), "Smart Lock result failed"));
                    }
                });
    }

    private CredentialRequest getRequest() {
        return new CredentialRequest.a_2()
                .a(true)
                .a(new String[]{"https://accounts.google.com"})
                .a();
    }
}
