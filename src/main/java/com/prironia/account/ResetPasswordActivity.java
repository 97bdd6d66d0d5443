/*
 * Password-reset screen built on ResetActivity. The user enters an email or phone number and sends
 * it with either the send button or the keyboard's send action, and both paths go through onSend.
 * The superclass performs the request and then calls onSendSuccess or onSendFailed, which show a
 * long toast before handing back to the superclass. The injected preference wrapper is used only
 * to choose the success message by region.
 */
package com.prironia.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.auth.lib.ResetActivity;
import com.prironia.location.RegionModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.StringUtil;
import com.prironia.utils.ToastWrapper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ResetPasswordActivity extends ResetActivity implements TextView.OnEditorActionListener {

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, ResetPasswordActivity.class);
    }

    /**
     * Package-private so the same-package members injector can assign it; it stays null until
     * onCreate runs the injection.
     */
    SharedPreferenceWrapper preferenceWrapper;

    private EditText emailOrPhoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the view lookups below. Injection also runs here, before
        // any send can complete, because onSendSuccess reads preferenceWrapper.
        setContentView(R.layout.activity_reset);
        ((Application) getApplicationContext()).getApplicationComponent().inject(this);

        emailOrPhoneView = (EditText) findViewById(R.id.reset_email_or_phone);
        emailOrPhoneView.setOnEditorActionListener(this);
        findViewById(R.id.reset_send).setOnClickListener(view -> onSend(view));
        findViewById(R.id.reset_cancel).setOnClickListener(view -> finish());
    }

    @Override
    public void onSend(View view) {
        String emailOrPhone = emailOrPhoneView.getText().toString();
        // Empty input does nothing: no request is sent and no message is shown.
        if (!StringUtil.isNullOrEmpty(emailOrPhone)) {
            super.onSend(view);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with CalligraphyContextWrapper before the activity uses it,
        // so resources and inflation go through that wrapper.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onSendSuccess() {
        // The China region gets a different success message from other regions.
        ToastWrapper.liveToastLong(this, RegionModel.isCurrentRegionChina(this, preferenceWrapper) ? R.string.login_china_forget_password : R.string.alert_passwordreset_success);
        super.onSendSuccess();
    }

    @Override
    public void onSendFailed() {
        // Every failure is reported with the no-connection message, whatever its cause.
        ToastWrapper.liveToastLong(this, R.string.warning_no_internet_connection);
        super.onSendFailed();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            onSend(textView);
            // Returning true consumes the send action; any other action returns false and is left
            // to default handling.
            return true;
        }
        return false;
    }
}
