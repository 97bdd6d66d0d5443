/*
 * Signs the user in, either through an email and password form or, when EXTRA_SMARTLOCK is true,
 * through presenter.loginWithAccount behind a loading layout. onCreate reads accountType and the
 * mode from the intent and calls component().inject(this), the only place regionStore and
 * presenter can be set. It attaches the presenter before any login call so results can reach
 * onLoginResult. Lifecycle callbacks forward start, stop and destroy to the presenter, and resume
 * only in smart-lock mode.
 */
package com.prironia.authentication.ui;

import android.accounts.AccountAuthenticatorResponse;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.account.AccountUtils;
import com.prironia.account.password.ResetPasswordActivity;
import com.prironia.activity.BaseActivity;
import com.prironia.activity.RegionActivity;
import com.prironia.analytics.Analytics;
import com.prironia.location.region.RegionStore;
import com.prironia.utils.Toaster;

import java.util.MissingFormatArgumentException;

public class LoginActivity extends BaseActivity implements LoginView, LoginPresenter.View {

    RegionStore regionStore;

    LoginPresenter presenter;

    private String accountType;

    /**
     * When true, onCreate never looks up titleView, the fields, submitButton or progressView, so
     * they stay null; showLoading and hideLoading check this flag before touching them.
     */
    private boolean smartLockMode;

    private TextView titleView;

    private EditText emailField;

    private EditText passwordField;

    private TextView submitButton;

    private View progressView;

    /**
     * Intent for the plain form: account type from AccountUtils, smart-lock off, and no
     * authenticator response extra.
     */
    public static Intent createIntent(Context context) {
        final Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("accountType", AccountUtils.getAccountType(context));
        intent.putExtra("EXTRA_SMARTLOCK", false);

        return intent;
    }

    public static Intent createIntent(Context context, String accountType, AccountAuthenticatorResponse response) {
        final Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("accountType", accountType);
        intent.putExtra("accountAuthenticatorResponse", response);
        intent.putExtra("EXTRA_SMARTLOCK", false);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component().inject(this);
        final Intent intent = getIntent();
        accountType = intent.getStringExtra("accountType");
        smartLockMode = intent.getBooleanExtra("EXTRA_SMARTLOCK", false);

        Analytics.trackScreen("login_screen");

        // A missing accountType aborts onCreate with an exception, before the region check or
        // presenter attach, since every Credentials object and loginWithAccount call needs it.
        if(accountType == null) {
            throw new MissingFormatArgumentException("To be able to use the authentication mechanism, you need to have an accountType in the intent extras!");
        }

        // Make sure, a region is chosen
        if (!regionStore.hasRegion()) {
            // onCreate does not wait for the region chooser; setup continues, and its result under
            // request code 2398 comes back through onActivityResult.
            startActivityForResult(RegionActivity.createIntent(this, true), 2398);
        }

        // Attached before loginWithAccount below, so the presenter already has a view to report
        // the smart-lock result to.
        presenter.attach(this);

        if (smartLockMode) {
            setContentView(R.layout.view_loading);
            presenter.loginWithAccount(accountType);
        } else {
            setContentView(R.layout.activity_login);
            titleView = (TextView) findViewById(R.id.title);
            emailField = (EditText) findViewById(R.id.email);
            passwordField = (EditText) findViewById(R.id.password);
            submitButton = (TextView) findViewById(R.id.positive);
            progressView = findViewById(R.id.progress);
            final TextView resetPasswordButton = (TextView) findViewById(R.id.button_forgot_password);

            // event handling
            passwordField.setOnEditorActionListener(this::onEditorAction);
            submitButton.setOnClickListener(this::onSubmitClicked);
            resetPasswordButton.setOnClickListener(this::onForgotPasswordClicked);
        }

        setFinishOnTouchOutside(true);
    }

    /**
     * Consumes only IME_ACTION_SEND, which submits like the button; returning false for other
     * actions leaves them to the default editor handling.
     */
    boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitCredentials();
            return true;
        }
        return false;
    }

    void onSubmitClicked(View view) {
        submitCredentials();
    }

    void onForgotPasswordClicked(View view) {
        final Intent intent = new Intent(this, ResetPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate has attached the presenter and, in smart-lock mode, already called
        // loginWithAccount; with several accounts the screen closes anyway and onDestroy calls
        // presenter.destroy.
        if (AccountUtils.hasMultipleAccounts(this)) {
            Toaster.showMessage(this, R.string.login_multiple_accounts_error);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (smartLockMode) {
            presenter.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the region chooser's 2398, is passed to SmartLockHandler with
        // this activity; nothing here filters by request code.
        SmartLockHandler.handleResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onLoginResult(LoginPresenter.Result result) {
        // Both success kinds end in onLoginSuccess; the three LOGIN_FAILED kinds re-enable the
        // form and show a red title; SMARTLOCK_FAILED toasts and finishes with code 0, which is
        // Activity.RESULT_CANCELED. Any other value changes nothing.
        switch (result) {
            case LOGIN_SMARTLOCK:
                onLoginSuccess();
                break;
            case LOGIN:
                onLoginSuccess();
                break;

            case LOGIN_FAILED_INVALID_CREDENTIALS:
                hideLoading();
                titleView.setTextColor(ContextCompat.getColor(this, R.color.red));
                titleView.setText(R.string.login_failed_invalid_credentials);
                break;
            case LOGIN_FAILED_LOCKED_ACCOUNT:
                hideLoading();
                titleView.setTextColor(ContextCompat.getColor(this, R.color.red));
                titleView.setText(R.string.login_failed_locked_user_account);
                break;
            case LOGIN_FAILED:
                hideLoading();
                titleView.setTextColor(ContextCompat.getColor(this, R.color.red));
                titleView.setText(R.string.login_failed_title);
                break;

            case SMARTLOCK_FAILED:
                hideLoading();
                Toaster.showMessage(this, R.string.login_failed_title);
                setResult(0);
                finish();
                break;
        }
    }

    @Override
    public void onLoginSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onRegionRequired() {
        finish();
        Toaster.showText(this, getString(R.string.location_chooser_headline));
    }

    @Override
    public boolean isSmartLockMode() {
        return smartLockMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE is reported as handled without reaching super.onTouchEvent; every other
        // action is passed to super, whose return value is used.
        return MotionEvent.ACTION_OUTSIDE == event.getAction() || super.onTouchEvent(event);
    }

    /**
     * Submits only when both fields are non-empty; with either empty, nothing happens and no
     * message is shown. Whitespace-only input counts as non-empty.
     */
    private void submitCredentials() {
        final String email = emailField.getText().toString();
        final String password = passwordField.getText().toString();
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            login(email, password);
        }
    }

    @Override
    public void login(String username, String password) {
        showLoading();
        final Credentials credentials = new Credentials(username, password, accountType);
        presenter.login(credentials);
    }

    private void showLoading() {
        // The form views exist only outside smart-lock mode; here the submit button is hidden as
        // well as disabled while progressView is shown.
        if (!smartLockMode) {
            progressView.setVisibility(View.VISIBLE);
            emailField.setEnabled(false);
            passwordField.setEnabled(false);
            submitButton.setEnabled(false);
            submitButton.setVisibility(View.GONE);
        }
    }

    private void hideLoading() {
        if (!smartLockMode) {
            progressView.setVisibility(View.GONE);
            emailField.setEnabled(true);
            passwordField.setEnabled(true);
            submitButton.setEnabled(true);
            submitButton.setVisibility(View.VISIBLE);
        }
    }
}
