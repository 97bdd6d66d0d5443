/*
 * Base login screen that adds an account through AccountManager and hands the outcome to
 * subclasses. onCreate reads the required accountType extra and the optional rememberme flag, and
 * onPostCreate removes the first existing account of that type. login then starts the add request
 * with this activity as its callback. run turns the result bundle or exception into
 * onAccountCreated or onAccountFailure, and on success stores the bundle so the inherited finish
 * sends it back to the authenticator response.
 */
package com.prironia.auth.lib;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.util.MissingFormatArgumentException;

public abstract class AuthActivity extends AccountAuthenticatorActivity implements AccountManagerCallback<Bundle> {

    private AccountManagerFuture<Bundle> addAccountFuture;
    private String accountType;
    /**
     * Set only when the launching intent carries a rememberme extra; login then forwards it in the
     * options bundle.
     */
    private boolean brokenRememberMeToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if(intent.getStringExtra("rememberme") != null) {
            brokenRememberMeToken = true;
        }

        accountType = intent.getStringExtra("accountType");

        if (accountType == null) {
            // Thrown after super.onCreate, so the activity cannot go on without an accountType
            // extra, which every later AccountManager call uses.
            throw new MissingFormatArgumentException("To be able to use the authentication mechanism, you need to have an accountType in the intent extras!");
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        AccountManager accountManager = AccountManager.get(this);

        Account[] accounts = accountManager.getAccountsByType(accountType);

        if (isAnyAccount(accounts)) {
            // Only accounts[0] is removed, and the result is neither awaited nor checked; with two
            // accounts of this type the second one stays.
            removeAccount(accountManager, accounts[0]);
        }
    }

    private static void removeAccount(AccountManager accountManager, final Account account) {
        accountManager.removeAccount(account, null, null);
    }

    private static boolean isAnyAccount(Account... accounts) {
        return accounts.length > 0;
    }

    protected void login(String username, String password) {
        AccountManager accountManager = AccountManager.get(this);

        Bundle bundle = new Bundle();

        bundle.putString("username", username);
        bundle.putString("pwd", password);

        if(brokenRememberMeToken) {
            bundle.putString("rememberme", "rememberme");
        }

        // Passing this activity lets AccountManager start the authenticator's own activity, and
        // the null handler makes run execute on the main thread.
        addAccountFuture = accountManager.addAccount(accountType, null, null, bundle, this, this, null);
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {

        addAccountFuture = null;

        try {
            Bundle result = future.getResult();

            // An error key in the bundle is read as an Error constant name; a string that matches
            // no constant makes valueOf throw IllegalArgumentException, which none of the catch
            // blocks below handles.
            if (result.containsKey(AccountManager.KEY_ERROR_MESSAGE)) {
                Error error = Error.valueOf(result.getString(AccountManager.KEY_ERROR_MESSAGE));
                onAccountFailure(error);
            } else {
                setAccountAuthenticatorResult(result);
                onAccountCreated();
            }
        }
        catch (IOException e) {
            onAccountFailure(Error.NETWORK_ERROR);
        } catch (OperationCanceledException e) {
            onAccountFailure(Error.CANCELED);
        } catch (AuthenticatorException e) {
            // Only an exception whose message is exactly NETWORK_ERROR counts as a network
            // failure; any other message, null included, becomes INVALID_CREDENTIALS.
            if("NETWORK_ERROR".equals(e.getMessage()))
                onAccountFailure(Error.NETWORK_ERROR);
            else {
                onAccountFailure(Error.INVALID_CREDENTIALS);
            }
        }
    }

    /**
     * Called when the account was created successfully.
     */
    protected abstract void onAccountCreated();

    /**
     * Called when the account could not be created.
     *
     * @param error detailed error
     */
    protected abstract void onAccountFailure(Error error);

    /**
     * Takes a View so it can be wired as a layout onClick handler; the action comes from a string
     * resource, and startActivity throws ActivityNotFoundException when no activity handles it.
     */
    public final void onResetPassword(View ignore) {
        String action;

        action = getString(R.string.action_recovery);

        Intent intent = new Intent(action);
        startActivity(intent);
    }

}
