package com.prironia.auth.lib;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base class for implementing an Activity that is used to help implement an
 * AbstractAccountAuthenticator. If the AbstractAccountAuthenticator needs
 * to use an activity to handle the request then it will have the appropriate
 * activity passed in to it. This class provides
 * implementations for the logic to set the account authenticator result as a return
 * from the AbstractAccountAuthenticator's activity. This result must be set prior to calling
 * finish(), if setAccountAuthenticatorResult isn't called or if it is called with null
 * the result will be an error.
 * <p>
 * This class is used like so:
 * <pre>
 *     public class SampleAccountAuthenticatorActivity extends AccountAuthenticatorActivity {
 *         public void onCreate(Bundle icicle) {
 *              super.onCreate(icicle);
 * <p/>
 *              // Create information about the account being authenticated
 *              String username = "user@example.com";
 *              String authtoken = "12345";
 *              String accountType = "com.example.auth";
 *              int errorMessage = 0;
 * <p/>
 *              // Build result
 *              final Intent intent = new Intent();
 *              intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, username);
 *              intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
 *              if (errorMessage != 0) {
 *                  intent.putExtra(AccountManager.KEY_ERROR_MESSAGE, errorMessage);
 *              } else {
 *                  intent.putExtra(AccountManager.KEY_AUTHTOKEN, authtoken);
 *              }
 *              setAccountAuthenticatorResult(intent.getExtras());
 *              finish();
 *         }
 *     }
 * </pre>
 */

public abstract class AccountAuthenticatorActivity extends AppCompatActivity {


    /**
     * Set in onCreate and cleared after the first finish(), so it is non-null only while a result
     * is still owed.
     */
    private AccountAuthenticatorResponse accountAuthenticatorResponse = null;
    private Bundle mResultBundle = null;

    /**
     * Set the result that is to be sent as the result of the request that caused this
     * Activity to be launched. If result is null or this method is never called then
     * the request will be canceled.
     *
     * @param result this is returned as the result of the AbstractAccountAuthenticator request
     */
    public final void setAccountAuthenticatorResult(Bundle result) {
        // Only the last call counts; the bundle is read once, when finish() runs.
        mResultBundle = result;
    }

    /**
     * Retrieves the AccountAuthenticatorResponse from the intent.
     *
     * @param icicle the save instance data of this Activity, may be null
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        final Intent intent = getIntent();
        // The response is only present when the Activity was launched by the AccountManager;
        // started any other way, it stays null and finish() reports nothing.
        accountAuthenticatorResponse = intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (accountAuthenticatorResponse != null) {
            // Tells the AccountManager caller that the request is still in progress while this
            // Activity is shown.
            accountAuthenticatorResponse.onRequestContinued();
        }
    }

    /**
     * Sends the result or a callback error if finish has been called without setting the result.
     */
    @Override
    public void finish() {
        if (accountAuthenticatorResponse != null) {
            // send the result bundle back if set, otherwise send an error.
            if (mResultBundle != null) {
                accountAuthenticatorResponse.onResult(mResultBundle);
            } else {
                // Calling finish() without a result bundle, or with null set, is reported to the
                // caller as a cancellation.
                accountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Clearing the response makes a second finish() call skip the callback, so the
            // authenticator gets one onResult or onError at most.
            accountAuthenticatorResponse = null;
        }
        // Runs whether or not a response was sent, so the Activity always closes.
        super.finish();
    }
}
