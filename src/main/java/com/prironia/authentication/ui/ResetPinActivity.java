/*
 * Sends the text of the password field to presenter.submitPin and lets the presenter drive this
 * dialog through showTitle, showErrorTitle, showPasswordError and setLoading. The presenter is
 * attached and started in onStart with the PinType from EXTRA_TYPE, and detached in onStop. When
 * it calls showPinScreen, ShowPinActivity opens under request code 39487 and the PIN it returns
 * becomes this activity's result.
 */
package com.prironia.authentication.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.account.password.ResetPasswordActivity;
import com.prironia.activity.BaseDialogActivity;

public class ResetPinActivity extends BaseDialogActivity implements ResetPinPresenter.View {

    ResetPinPresenter presenter;

    public static Intent createIntent(Context context, PinType type) {
        final Intent intent = new Intent(context, ResetPinActivity.class);
        intent.putExtra("EXTRA_TYPE", type);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpin);
        // setContentView must come before the findViewById calls below, which would otherwise
        // return null.
        setFinishOnTouchOutside(true);
        component().inject(this);
        findViewById(R.id.button_send).setOnClickListener(this::onSendClicked);
        findViewById(R.id.button_cancel).setOnClickListener(this::onCancelClicked);
        findViewById(R.id.reset_password).setOnClickListener(this::onResetPasswordClicked);
    }

    void onSendClicked(View view) {
        sendPassword();
    }

    void onCancelClicked(View view) {
        presenter.cancel();
    }

    void onResetPasswordClicked(View view) {
        presenter.resetPassword();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // attach precedes start so the presenter has a view during start; onStop detaches before
        // super.onStop.
        final PinType type = (PinType) getIntent().getSerializableExtra("EXTRA_TYPE");
        presenter.attach(this);
        presenter.start(type);
    }

    @Override
    protected void onStop() {
        presenter.detach();
        super.onStop();
    }

    @Override
    public void showPinScreen(String pinCode, PinType type) {
        startActivityForResult(ShowPinActivity.createIntent(this, pinCode, type), 39487);
    }

    @Override
    public void onCancelled() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Returns only the type under EXTRA_TYPE, unlike returnPin, which returns the PIN under
     * EXTRA_PIN; callers must read whichever extra fits the path taken.
     */
    @Override
    public void onPinResult(PinType type) {
        final Intent intent = new Intent();
        intent.putExtra("EXTRA_TYPE", type);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showPasswordError(int message) {
        final String error = getString(message);
        final TextView password = (TextView) findViewById(R.id.password);
        password.setError(error);
    }

    @Override
    public void showTitle(int message) {
        final TextView title = (TextView) findViewById(R.id.title);
        title.setText(message);
    }

    /**
     * showTitle never resets the color, so text set later through it stays red.
     */
    @Override
    public void showErrorTitle(int message) {
        final String error = getString(message);
        final TextView title = (TextView) findViewById(R.id.title);
        title.setText(error);
        title.setTextColor(ContextCompat.getColor(this, R.color.red));
    }

    @Override
    public void onResetPasswordRequested() {
        final Intent intent = ResetPasswordActivity.createIntent(this);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Data is null when ShowPinActivity closes without finishWithPin, for example on back. That
        // case cancels this dialog too.
        if (requestCode == 39487) {
            if (data == null) {
                onCancelled();
            } else {
                returnPin(data.getStringExtra("EXTRA_PIN"));
            }
        }
    }

    /**
     * No check here: an empty field is passed to submitPin as an empty string.
     */
    private void sendPassword() {
        final TextView passwordField = (TextView) findViewById(R.id.password);
        final String password = passwordField.getText().toString();
        presenter.submitPin(password);
    }

    /**
     * Used only for the 39487 result: forwards the PIN from ShowPinActivity unchanged as
     * RESULT_OK.
     */
    private void returnPin(String pinCode) {
        final Intent intent = new Intent();
        intent.putExtra("EXTRA_PIN", pinCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void setLoading(boolean loading) {
        // The send button becomes INVISIBLE rather than GONE, so it keeps its layout space while
        // the progress view shows.
        findViewById(R.id.progress).setEnabled(loading);
        findViewById(R.id.progress).setVisibility(loading ? View.VISIBLE : View.GONE);
        findViewById(R.id.button_send).setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }
}
