/*
 * Obtains and caches a push registration token. getPushToken returns the stored token unless the
 * installed versionCode has grown past the stored one or no token is stored. In either of those
 * cases getNewToken registers through registerPush and saves the token and the current version in
 * GcmPreferences. Before each registration, the integer returned by d_2.a is pushed into
 * resultCode, which callers read through resultCodes.
 */
package com.prironia.communication.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.prironia.sharedpreferences.GcmPreferences;
import com.prironia.utils.LogUtil;
import com.google.android.gms.common.d_2;

import java.io.IOException;

import rx.c_2;
import rx.h.a_2;

public class GcmService {

    /**
     * GCM sender id
     */
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    
    private final GcmPreferences gcmPreferences;
    private final Context context;

    /**
     * Receives one value for each registration attempt, sent from ensurePlayServicesAvailable.
     */
    private a_2<Integer> resultCode = a_2.i();

    public GcmService(Context context) {
        this.context = context;
        this.gcmPreferences = new GcmPreferences(context);
    }

    public c_2<String> getPushToken() {
        // Example: a stored version of 3 with an installed versionCode of 4 forces registration.
        // An empty stored id, including one saved after a failed attempt, also forces it.
        if (gcmPreferences.getVersion() < getAppVersion() || TextUtils.isEmpty(gcmPreferences.getRegistrationId())) {
            // check new version, this will force new registration after update
            return getNewToken();
        } else {
            return c_2.a(gcmPreferences.getRegistrationId());
        }
    }

    /**
     * Google Play Services availability result codes
     */
    public c_2<Integer> resultCodes() {
        return resultCode;
    }
    
    protected c_2<String> getNewToken() {
        return c_2.a(subscriber -> {
            String token = registerPush();
            gcmPreferences.setRegistrationId(token);
            gcmPreferences.setVersion(getAppVersion());
            subscriber.onNext(token);
            subscriber.onCompleted();
        });
    }

    private String registerPush() {
        // Registration goes ahead whatever code is reported here.
        ensurePlayServicesAvailable();

        String token = "";
        // An IOException leaves the token empty. getNewToken still saves it, so the next
        // getPushToken call registers again.
        try {
            token = com.google.android.gms.iid.a_2.b(context.getApplicationContext()).a(SENDER_ID, "GCM");
        } catch (IOException e) {
            // let's not blow up
        }
        return token;
    }
    
    private void ensurePlayServicesAvailable() {
        int result = d_2.a(context);
        resultCode.onNext(result);
    }

    /**
     * Reads this package's versionCode. A NameNotFoundException is logged and then rethrown as an
     * unchecked exception.
     */
    private int getAppVersion() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logException(e);
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
}
