/*
 * Opens LoginActivity's smart-lock path: the intent sets EXTRA_SMARTLOCK to true, so onCreate
 * shows the loading layout and calls presenter.loginWithAccount instead of building the form.
 */
package com.prironia.authentication.ui;

import android.content.Context;
import android.content.Intent;

import com.prironia.account.AccountUtils;

public class SmartLockActivity extends LoginActivity {


    public static Intent createSmartLockIntent(Context context) {
        final Intent intent = new Intent(context, SmartLockActivity.class);
        intent.putExtra("accountType", AccountUtils.getAccountType(context));
        intent.putExtra("EXTRA_SMARTLOCK", true);

        return intent;
    }

}
