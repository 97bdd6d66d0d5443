/*
 * Holds the MainActivity passed in at construction and hands it out. It also builds a
 * LegalRequestsExecutor from that same activity and an ApiManager supplied by the caller, creating
 * a new executor each time.
 */
package com.prironia.di.module;

import com.prironia.activity.MainActivity;
import com.prironia.communication.api.ApiManager;
import com.prironia.communication.service.LegalRequestsExecutor;
import com.prironia.di.annotation.ActivityScope;

public class MainActivityModule {

    private MainActivity activity;

    public MainActivityModule(MainActivity activity) {
        this.activity = activity;
    }

    @ActivityScope
    public MainActivity provideBaseActivity() {
        return activity;
    }

    @ActivityScope
    public LegalRequestsExecutor provideLegalRequestExecutor(ApiManager apiManager) {
        return new LegalRequestsExecutor(activity, apiManager);
    }
}
