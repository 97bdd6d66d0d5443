/*
 * Fetches one saved credential as an rx Single built by create through Single.a.
 * onSingleClientConnected sends the request from getRequest to a_2.i.a. When b().e() is true, the
 * Play services credential is copied into the app's Credential and emitted. For status code 6,
 * b().a(context, 9746) is called and nothing is emitted here. Any other status ends in
 * ErrorMapper's exception.
 */
package com.prironia.smartlock;

import android.content.IntentSender;
import android.support.v4.app.r;

import com.g.b.h;
import com.google.android.gms.auth.api.a_2;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.api.c_2;

import rx.Single;

class GetCredentialsSingle extends h<Credential> {

    /**
     * Kept for the code-6 branch, which passes the activity to b().a.
     */
    private final r context;

    private GetCredentialsSingle(r activity) {
        super(activity, a_2.e);
        context = activity;
    }

    static Single<Credential> create(r activity) {
        return Single.a(new GetCredentialsSingle(activity));
    }

    @Override
    protected void onSingleClientConnected(c_2 client) {
        a_2.i.a(client, getRequest())
                .a(result -> {
                    com.google.android.gms.auth.api.credentials.a_2 credentialRequestResult =
                            (com.google.android.gms.auth.api.credentials.a_2) result;
                    if (credentialRequestResult.b().e()) {
                        com.google.android.gms.auth.api.credentials.Credential credential = credentialRequestResult.a();
                        // credential.b() fills Credential.name and credential.e() fills
                        // Credential.password.
                        onSuccess(new Credential(credential.b(), credential.e()));
                    } else {
                        // status code 6: the user has to resolve the request in a dialog
                        if (credentialRequestResult.b().f() == 6) {
                            try {
                                credentialRequestResult.b().a(context, 9746);
                            } catch (IntentSender.SendIntentException e) {
                                // Only a SendIntentException from b().a reaches onError here; when
                                // that call succeeds, the Single gets neither success nor error in
                                // this class.
                                onError(e);
                            }
                        } else {
                            onError(ErrorMapper.matchError(credentialRequestResult.b(), "Smart Lock result failed"));
                        }
                    }
                });
    }

    /**
     * Same builder calls as HasCredentialsSingle.getRequest; changing one does not change the
     * other.
     */
    private CredentialRequest getRequest() {
        return new CredentialRequest.a_2()
                .a(true)
                .a(new String[]{"https://accounts.google.com"})
                .a();
    }
}
