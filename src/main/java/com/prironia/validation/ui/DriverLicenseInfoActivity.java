/*
 * Shows further driver-licence information in the BaseWebActivity web screen, with content from
 * DriverLicenseRepository.getMoreInformationContent. Injection in onCreate supplies the
 * repository, and each onStart requests the content anew and keeps the Subscription for onStop. A
 * load error just closes the screen.
 */
package com.prironia.validation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prironia.R;
import com.prironia.activity.BaseWebActivity;
import com.prironia.analytics.Analytics;
import com.prironia.validation.data.DriverLicenseRepository;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DriverLicenseInfoActivity extends BaseWebActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, DriverLicenseInfoActivity.class);
    }

    @Inject
    DriverLicenseRepository repository;

    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection right after super.onCreate provides repository before onStart first uses it.
        getActivityComponent().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Chained through Schedulers.d and AndroidSchedulers.mainThread, with loadContent and
        // onLoadError as the two callbacks; the returned Subscription is the one onStop works on.
        subscription = repository.getMoreInformationContent()
                .b(Schedulers.d())
                .a(AndroidSchedulers.mainThread())
                .a(this::loadContent, this::onLoadError);
    }

    /**
     * No message is shown; the throwable is ignored and the screen simply closes.
     */
    void onLoadError(Throwable throwable) {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        subscription.b_();
    }

    @Override
    protected Func1<String, Boolean> getValueFilter() {
        // Returns true for every string, so the filter passes every value.
        return s -> true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.DL_more_information_title);
    }

    @Override
    protected void logPageView() {
        Analytics.trackPage("page_dl_more_information_webview");
    }
}
