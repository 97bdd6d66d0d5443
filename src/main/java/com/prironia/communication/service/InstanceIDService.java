/*
 * On each token refresh, requests a new token from GcmService, which stores it with the app
 * version. gcmService is injected from the application component in onCreate.
 */
package com.prironia.communication.service;

import com.prironia.application.Application;
import com.google.android.gms.iid.b_2;

public class InstanceIDService extends b_2 {

    GcmService gcmService;

    @Override
    public void onCreate() {
        super.onCreate();
        ((Application) getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        gcmService.getNewToken().g().a();
    }
}
