/*
 * Shows a screen that sends one Telerent rental request for the VIN passed in the launch intent
 * and reports only failures. The request goes out in onCreate with this activity as its Retrofit
 * callback; success does nothing, while failure opens an ErrorDialogFragment whose dismissal
 * finishes the activity. The sent flag is written to the saved instance state, so a recreated
 * activity, for example after rotation, does not send the request a second time.
 */
package com.prironia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.communication.api.ApiManager;
import com.prironia.fragment.dialog.ErrorDialogFragment;
import com.prironia.model.TelerentError;
import com.prironia.model.TelerentRequest;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TelerentActivity extends BaseActivity implements ErrorDialogFragment.DismissErrorDialog, Callback<Void> {

    private static final String EXTRA_VIN = "vin";
    private static final String INSTANCE_STATE_SENT = "instance-state-sent";

    /**
     * Callers start the screen with this intent so the VIN extra is present; onCreate reads it
     * back under the same key.
     */
    public static Intent createIntent(Context context, String vin) {
        Intent intent = new Intent(context, TelerentActivity.class);
        intent.putExtra(EXTRA_VIN, vin);
        return intent;
    }

    @Inject
    ApiManager apiService;
    private boolean sent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((Application) getApplication()).getApplicationComponent().inject(this);

        setContentView(2130903079);
        setTitle(2131231054);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // sent is true only when a previous instance saved it as true; a first launch has no saved
        // state and goes on to send.
        sent = savedInstanceState != null && savedInstanceState.getBoolean(INSTANCE_STATE_SENT);
        if (!sent) {
            String vin = getIntent().getStringExtra(EXTRA_VIN);
            apiService.makeTelerentRental(new TelerentRequest(vin), this);
            sent = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(INSTANCE_STATE_SENT, sent);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void success(Void aVoid, Response response) {
        // do nothing
    }

    @Override
    public void failure(RetrofitError error) {
        // Results that arrive while the activity is finishing are dropped without a dialog.
        if (!isFinishing()) {
            Response errorResponse = error.getResponse();
            TelerentError telerentError = null;
            if (errorResponse != null) {
                // Only a 403 response has its body parsed as a TelerentError; other statuses, and
                // errors with no response at all, pass null to the dialog.
                switch (errorResponse.getStatus()) {
                    case 403:
                        telerentError = (TelerentError) error.getBodyAs(TelerentError.class);
                        break;
                }
            }

            // showAllowingStateLoss lets the dialog commit even when the callback arrives after
            // onSaveInstanceState.
            ErrorDialogFragment.newInstance(this, telerentError)
                    .showAllowingStateLoss(getSupportFragmentManager(), null);
        }
    }

    /**
     * Closes the screen once the error dialog is dismissed.
     */
    @Override public void onDismiss(String tag) {
        finish();
    }
}
