/*
 * Hands the PIN and type from its intent to the presenter and renders what the presenter asks for.
 * Each onStart reads EXTRA_PIN and EXTRA_TYPE and calls presenter.onStart(this) before init, so
 * the view is registered before init runs; onStop stops the presenter before super.onStop.
 */
package com.prironia.authentication.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.activity.BaseDialogActivity;
import com.prironia.analytics.Analytics;
import com.prironia.view.CircularDigitView;

/**
 * Displays the PIN from the intent. Confirming returns it to the caller through finishWithPin.
 */
public class ShowPinActivity extends BaseDialogActivity implements ShowPinPresenter.ShowPinView {

    /**
     * Expected to be set by component().inject(this) in onCreate; nothing in this class assigns
     * it.
     */
    ShowPinPresenter presenter;

    public static Intent createIntent(Activity activity, String pinCode, PinRequestType type) {
        final Intent intent = new Intent(activity, ShowPinActivity.class);
        intent.putExtra("EXTRA_PIN", pinCode);
        intent.putExtra("EXTRA_TYPE", type);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpin);
        setFinishOnTouchOutside(true);
        component().inject(this);
        findViewById(R.id.button_ok).setOnClickListener(this::onOkClicked);

        Analytics.trackScreen("pin_dialog");
    }

    /**
     * OK only forwards to the presenter; the activity itself does not finish here.
     */
    void onOkClicked(View view) {
        presenter.onOkClicked();
    }

    @Override
    protected void onStart() {
        super.onStart();
        final String pin = getIntent().getStringExtra("EXTRA_PIN");
        final PinRequestType type = (PinRequestType) getIntent().getSerializableExtra("EXTRA_TYPE");
        presenter.onStart(this);
        presenter.init(pin, type);
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void showPin(String pinCode) {
        final CircularDigitView pin = (CircularDigitView) findViewById(R.id.pin);
        pin.setDigits(pinCode);
    }

    @Override
    public void showTitle(int message) {
        final TextView title = (TextView) findViewById(R.id.title);
        title.setText(message);
    }

    @Override
    public void showMessage(int message) {
        final TextView text = (TextView) findViewById(R.id.message);
        text.setText(message);
    }

    @Override
    public void finishWithPin(String pinCode) {
        final Intent intent = new Intent();
        intent.putExtra("EXTRA_PIN", pinCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
