/*
 * Shows the form for entering driver-licence details by hand, loaded from
 * DriverLicenseRepository.getManualEntryContent into the BaseWebActivity screen. It loads in
 * onStart and keeps the Subscription for onStop, and it marks itself as manual entry through
 * isManualEntry. When loading fails it shows a global error toast before closing. onDone returns
 * RESULT_OK, which ValidationPreparationActivity takes as the cue to finish as well.
 */
package com.prironia.validation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prironia.R;
import com.prironia.activity.BaseWebActivity;
import com.prironia.analytics.Analytics;
import com.prironia.utils.Toaster;
import com.prironia.validation.data.DriverLicenseRepository;

import javax.inject.Inject;

import lombok.NonNull;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class ManualDriverLicenseActivity extends BaseWebActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ManualDriverLicenseActivity.class);
    }

    @Inject
    DriverLicenseRepository repository;

    @NonNull
    private Subscription subscription = Subscriptions.a();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart replaces the field with a new request; the paired onStop has already run on
        // the previous one.
        subscription = repository.getManualEntryContent()
                .b(Schedulers.d())
                .a(AndroidSchedulers.mainThread())
                .a(this::loadContent, this::onLoadError);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.DL_manual_entry_webview_title);
    }

    private void showErrorAndFinish() {
        Toaster.show(this, R.string.global_error);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        subscription.b_();
    }

    @Override
    protected Func1<String, Boolean> getValueFilter() {
        return s -> true;
    }

    @Override
    protected boolean isManualEntry() {
        return true;
    }

    /**
     * Returning true reports the done action as handled.
     */
    @Override
    protected boolean onDone() {
        setResult(RESULT_OK);
        finish();
        return true;
    }

    /**
     * The throwable itself is not inspected; every failure ends in the same toast and finish.
     */
    void onLoadError(Throwable e) {
        showErrorAndFinish();
    }

    @Override
    protected void logPageView() {
        Analytics.trackPage("page_dl_manual_input_webview");
    }
}
