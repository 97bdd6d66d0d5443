/*
 * Builds the Intent that opens this LoginActivity subclass, carrying the account type from the
 * app's resources and an EXTRA_SMARTLOCK flag set to true.
 */
package com.prironia.activity;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.prironia.R;

public class SmartLockActivity extends LoginActivity {

    public static Intent createIntentForSmartLock (Context context) {
        Intent intent = new Intent(context, SmartLockActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, context.getString(R.string.account_type));
        intent.putExtra("EXTRA_SMARTLOCK", true);
        return intent;
    }
}
