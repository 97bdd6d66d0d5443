/*
 * Adds an account of the requested type through AccountUtils.addAccount and turns the outcome into
 * a LoginResult. create() wraps a new instance in an rx Single. The constructor copies the
 * credential and account type from the LoginRequest and builds the bundle that goes with the
 * request. call() then waits on the returned future and turns its bundle, or the exception it
 * throws, into a success or a specific AuthenticationError.
 */
package com.prironia.auth;

import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.os.Bundle;

import com.prironia.account.AccountUtils;
import com.prironia.auth.lib.AuthenticationError;
import com.prironia.smartlock.Credential;
import com.prironia.utils.LogWrapper;

import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Single;
import rx.schedulers.Schedulers;

class LoginSingle implements Callable<LoginResult> {

    private final String accountType;
    private final Credential credential;

    private final Bundle addAccountBundle;

    private final Activity activity;

    public static Single<LoginResult> create(Activity activity, LoginRequest request) {
        return Single.a(new LoginSingle(activity, request)).b(Schedulers.d());
    }

    private LoginSingle(final Activity activity, final LoginRequest request) {

        this.activity = activity;

        credential = request.credential;

        accountType = request.accountType;

        // This bundle becomes the second argument of AccountUtils.addAccount in call(). The
        // rememberme key is present only when the token is flagged as broken.
        Bundle bundle = new Bundle();
        bundle.putString("username", credential.name);
        bundle.putString("pwd", credential.password);
        if (request.brokenRememberMeToken) {
            bundle.putString("rememberme", "rememberme");
        }

        addAccountBundle = bundle;

    }

    @Override
    public LoginResult call() {
        LogWrapper.d("Trying to add an account");
        AccountManagerFuture<Bundle> future = AccountUtils.addAccount(accountType, addAccountBundle, activity);
        LoginResult result;
        try {
            // getResult() blocks until the account request completes or throws.
            Bundle bundle = future.getResult();
            if (bundle.containsKey("errorMessage")) {
                // The message must be the exact name of an AuthenticationError constant. Otherwise
                // valueOf throws IllegalArgumentException, which none of the catch blocks below
                // handle.
                final AuthenticationError authenticationError = AuthenticationError.valueOf(bundle.getString("errorMessage"));
                LogWrapper.w("Found an error message when adding the account. error: " + authenticationError);
                result = LoginResult.error(credential, authenticationError);
            } else {
                LogWrapper.d("Login successful");
                result = LoginResult.success(credential, bundle);
            }
        } catch (OperationCanceledException e) {
            LogWrapper.w("Failed to login", e);
            result = LoginResult.error(credential, AuthenticationError.CANCELED);
        } catch (IOException e) {
            LogWrapper.w("Failed to login", e);
            result = LoginResult.error(credential, AuthenticationError.NETWORK_ERROR);
        } catch (AuthenticatorException e) {
            LogWrapper.w("Failed to login", e);
            // A message of exactly NETWORK_ERROR is treated like an IOException. Any other
            // message, including null, becomes INVALID_CREDENTIALS.
            if ("NETWORK_ERROR".equals(e.getMessage())) {
                result = LoginResult.error(credential, AuthenticationError.NETWORK_ERROR);
            } else {
                result = LoginResult.error(credential, AuthenticationError.INVALID_CREDENTIALS);
            }
        }
        return result;
    }
}
