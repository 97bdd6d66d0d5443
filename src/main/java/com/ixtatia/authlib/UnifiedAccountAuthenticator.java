/*
 * Lets Android's AccountManager create and refresh accounts against the customer API reached
 * through CubaCustomerApiClient. addAccount logs in directly when the options hold a username and
 * password, re-logs the single existing account when a remember-me flag is also present, and
 * otherwise returns an intent for the login screen; getAuthToken logs in again with the stored
 * remember-me token. Both paths meet in tryToLogin, which stores the LTPA2, CSRF and remember-me
 * tokens, adds the account when it is new, and turns failures into error bundles, removing an
 * existing account whose login is rejected. logout removes every account of a type on a shared
 * single-thread executor.
 */
package com.ixtatia.authlib;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixtatia.authlib.cuba.CubaCustomerApi;
import com.ixtatia.authlib.cuba.CubaCustomerApiClient;
import com.ixtatia.authlib.interceptors.TokenInterceptor;
import com.ixtatia.authlib.util.DeviceAppCustomerIdUtil;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;

public class UnifiedAccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Auth token types stored on each account by tryToLogin; getAuthToken returns whichever one is
     * requested.
     */
    public static final String TOKEN_TYPE_LTPA2 = "ltpa2-token";
    public static final String TOKEN_TYPE_CSRF = "csrf-token";
    public static final String TOKEN_TYPE_REMEMBER_ME = "rememberme-token";
    /**
     * Legacy user data key of the remember-me token, read as a fallback.
     * Use {@link UnifiedAccountAuthenticator#TOKEN_TYPE_REMEMBER_ME} instead
     */
    public static final String TOKEN_TYPE_REMEMBER_ME_OLDSTYLE = "token";

    /**
     * Keys read from the addAccount options; for PARAM_REMEMBERME only its presence is checked.
     */
    public static final String PARAM_REMEMBERME = "rememberme";
    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_PASSWORD = "pwd";

    /**
     * Keys written into a new account's user data. addAccount and getAuthToken read
     * ACCOUNT_DEVICE_ID back as the device id for later logins.
     */
    public static final String ACCOUNT_DEVICE_ID = "device_id";
    public static final String ACCOUNT_USER_ID = "user_id";

    /**
     * Profile fields copied from the login response into every successful result bundle, and into
     * user data only when the account is created.
     */
    public static final String USERDATA_LEGAL_ENTITY_ID = "legal-entity-id";
    public static final String USERDATA_FIRST_NAME = "first-name";
    public static final String USERDATA_LAST_NAME = "last-name";

    private static final int HTTP_STATUS_FORBIDDEN = 403;
    private static final int HTTP_STATUS_UNAUTHORIZED = 401;

    /**
     * Static, so logouts from every instance run one after another on the same background thread.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    private final Context context;
    private final AccountManager manager;
    private final String deviceName;

    private CubaCustomerApiClient apiClient;
    private String loginAction;

    /**
     * The login action comes from the auth_intent string resource, and the device name from the
     * app label and device model.
     */
    public UnifiedAccountAuthenticator(Context context) {
        this(context, AccountManager.get(context),
                createApiClient(context),
                context.getString(R.string.auth_intent),
                getDeviceName(context));
    }

    /**
     * The appName argument is kept as deviceName and sent with every remember-me token request.
     */
    protected UnifiedAccountAuthenticator(Context context, AccountManager accountManager,
                                          CubaCustomerApiClient apiClient, String loginAction,
                                          String appName) {
        super(context);
        this.context = context;
        this.manager = accountManager;
        this.apiClient = apiClient;
        this.loginAction = loginAction;
        this.deviceName = appName;
    }

    public static CubaCustomerApiClient createApiClient(Context context) {
        return new CubaCustomerApiClient(context, EnvironmentProvider.getInstance().getHost());
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                             String authTokenType, String[] requiredFeatures, Bundle options) {
        final Bundle result;
        // Direct login needs both PARAM_USERNAME and PARAM_PASSWORD. Null options, or a missing
        // key, fall through to the login intent.
        if (options != null && options.containsKey(PARAM_PASSWORD) && options.containsKey(PARAM_USERNAME)) {
            final String username = options.getString(PARAM_USERNAME);
            final String password = options.getString(PARAM_PASSWORD);
            final Account[] accounts = manager.getAccountsByType(accountType);

            // With exactly one account and the remember-me flag, that account is logged in again
            // with its stored device id. Force and rememberMe both true update its tokens and
            // fetch a new remember-me token without adding an account.
            if (accounts.length == 1 && options.containsKey(PARAM_REMEMBERME)) {

                final String deviceId = manager.getUserData(accounts[0], ACCOUNT_DEVICE_ID);

                result = tryToLogin(accounts[0], username, password, deviceId,
                        true, true);
            } else {
                // Any other count of existing accounts is a duplicate: one account without the
                // flag, or two or more with or without it.
                if (accounts.length > 0) {
                    result = new Bundle();
                    result.putInt(AccountManager.KEY_ERROR_CODE, Error.DUPLICATE_ACCOUNT.ordinal());
                    result.putString(AccountManager.KEY_ERROR_MESSAGE, Error.DUPLICATE_ACCOUNT.name());
                } else {
                    // A new account is named after the username. Passing force and rememberMe as
                    // false makes tryToLogin create it, and the generated id ends up under
                    // ACCOUNT_DEVICE_ID.
                    final String deviceId = DeviceAppCustomerIdUtil.generate(this.context, username);
                    result = tryToLogin(new Account(username, accountType), username, password, deviceId,
                            false, false);
                }
            }
        } else {
            // The response travels in the intent so the login screen can answer the pending
            // AccountManager request.
            final Intent intent = new Intent(loginAction);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);

            result = new Bundle();
            result.putParcelable(AccountManager.KEY_INTENT, intent);
        }

        return result;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        final String token = getRememberMeToken(manager, account);
        final String deviceId = manager.getUserData(account, ACCOUNT_DEVICE_ID);

        final Bundle result;
        if (!TextUtils.isEmpty(token)) {
            // The stored device id serves as both the login name and userId. Force true with
            // rememberMe false reuses the stored token instead of requesting a new one.
            result = tryToLogin(account, deviceId, token, deviceId, true, false);
            // Only success bundles carry KEY_ACCOUNT_NAME, so error bundles are returned without a
            // token. On success, the requested type, such as "ltpa2-token" or "csrf-token", is
            // read back from what tryToLogin just stored.
            if (result.containsKey(AccountManager.KEY_ACCOUNT_NAME)) {
                result.putString(AccountManager.KEY_AUTHTOKEN, manager.peekAuthToken(account, authTokenType));
            }
        } else {
            // Without a remember-me token, the login screen is requested, flagged with
            // PARAM_REMEMBERME and carrying the account type.
            final Intent intent = new Intent(loginAction);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            intent.putExtra(PARAM_REMEMBERME, "rememberme");
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type);

            result = new Bundle();
            result.putParcelable(AccountManager.KEY_INTENT, intent);
        }
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }

    public void logout(AccountManagerCallback<Boolean> callback, String accountType) {
        // Accounts are read on the calling thread. Removals run on the executor, and the callback
        // runs on the main thread once per removed account.
        final Account[] accounts = manager.getAccountsByType(accountType);
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> performLogout(accounts, callback, handler));
    }

    private void performLogout(Account[] accounts, AccountManagerCallback<Boolean> callback, Handler handler) {
        for (Account account : accounts) {
            manager.removeAccount(account, callback, handler);
        }
    }

    /**
     * Prefers the auth token of type TOKEN_TYPE_REMEMBER_ME and falls back to the legacy user data
     * entry only when that token is null; an empty auth token is returned as is.
     */
    public static String getRememberMeToken(AccountManager manager, Account account) {
        String token = manager.peekAuthToken(account, TOKEN_TYPE_REMEMBER_ME);

        return token != null ? token : manager.getUserData(account, TOKEN_TYPE_REMEMBER_ME_OLDSTYLE);
    }

    /**
     * deviceId and token are the two credentials given to apiClient.login, and userId goes into
     * the remember-me request. addAccount passes username, password and a device id; getAuthToken
     * passes the stored device id twice plus the remember-me token.
     */
    private Bundle tryToLogin(Account account, String deviceId, String token, String userId,
                              boolean force, boolean rememberMe) {
        Bundle result;
        try {
            apiClient.login(deviceId, token);
            final CubaCustomerApiClient.UserAndToken userAndToken = apiClient.getUserAndToken();
            // Hands the fresh CSRF token to TokenInterceptor as its fallback before any account
            // data is written.
            TokenInterceptor.setFallbackCSRFToken(userAndToken.csrfToken);

            // a forced login with a stored remember-me token keeps that token
            final CubaCustomerApi.RememberMeToken rememberMeToken = force && !rememberMe ? new CubaCustomerApi.RememberMeToken(token)
                    : apiClient.getRememberMeToken(
                    new CubaCustomerApi.RememberMeTokenRequest(deviceName, userId));

            result = new Bundle();
            // Existing account: names and profile go only into the returned bundle. Its user data
            // is left unchanged and only the three tokens are replaced.
            if (force || rememberMe) {
                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                result.putString(USERDATA_FIRST_NAME, userAndToken.user.firstName);
                result.putString(USERDATA_LAST_NAME, userAndToken.user.lastName);
                result.putString(USERDATA_LEGAL_ENTITY_ID, String.valueOf(userAndToken.user.legalEntityId));

                manager.setAuthToken(account, TOKEN_TYPE_LTPA2, userAndToken.ltpa2Token);
                manager.setAuthToken(account, TOKEN_TYPE_CSRF, userAndToken.csrfToken);
                manager.setAuthToken(account, TOKEN_TYPE_REMEMBER_ME, rememberMeToken.token);
            } else {
                // New account: this bundle becomes the user data passed to addAccountExplicitly.
                // It stores the userId argument under ACCOUNT_DEVICE_ID and the deviceId argument
                // under ACCOUNT_USER_ID and as the account name. The tokens are set only after the
                // account exists.
                result.putString(ACCOUNT_DEVICE_ID, userId);
                result.putString(ACCOUNT_USER_ID, deviceId);
                result.putString(AccountManager.KEY_ACCOUNT_NAME, deviceId);
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                result.putString(USERDATA_FIRST_NAME, userAndToken.user.firstName);
                result.putString(USERDATA_LAST_NAME, userAndToken.user.lastName);
                result.putString(USERDATA_LEGAL_ENTITY_ID, String.valueOf(userAndToken.user.legalEntityId));

                manager.addAccountExplicitly(account, null, result);
                manager.setAuthToken(account, TOKEN_TYPE_CSRF, userAndToken.csrfToken);
                manager.setAuthToken(account, TOKEN_TYPE_LTPA2, userAndToken.ltpa2Token);
                manager.setAuthToken(account, TOKEN_TYPE_REMEMBER_ME, rememberMeToken.token);
            }
        } catch (ConversionException e) {
            // A response the converter can't parse counts as a network error, like a RetrofitError
            // that is not a login issue.
            result = setNetworkError();
        } catch (RetrofitError e) {
            if (isLoginIssue(e)) {
                result = setInvalidCredentialsError();
                // Rejected credentials remove the account only on forced logins, which are the
                // ones against an existing account; a failed first login has added nothing to
                // remove.
                if (force) {
                    removeAccount(result, account);
                }
            } else {
                result = setNetworkError();
            }
        } catch (BadCredentialsException e) {
            // Thrown by one of the calls in the try block and handled like a rejected login.
            result = setInvalidCredentialsError();
            if (force) {
                removeAccount(result, account);
            }
        }

        return result;
    }

    private boolean isLoginIssue(RetrofitError exception) {
        // A RetrofitError without a response, such as a timeout, is a network error unless its
        // cause carries the challenge message.
        return noAuthenticationChallengesFoundEx(exception) ||
                (exception.getResponse() != null &&
                        (HTTP_STATUS_UNAUTHORIZED == exception.getResponse().getStatus() ||
                                HTTP_STATUS_FORBIDDEN == exception.getResponse().getStatus()));
    }

    private boolean noAuthenticationChallengesFoundEx(RetrofitError exception) {
        // Only an exact match of one of the three wordings counts; a cause message that merely
        // contains the phrase is not a login issue.
        return exception != null && exception.getCause() != null &&
                exception.getCause().getMessage() != null &&
                (exception.getCause().getMessage().equals("java.io.IOException: No authentication challenges found") ||
                        exception.getCause().getMessage().equals("retrofit.RetrofitError: No authentication challenges found") ||
                        exception.getCause().getMessage().equals("No authentication challenges found"));
    }

    private static Bundle setNetworkError() {
        final Bundle result = new Bundle();
        // The error code is the enum constant's ordinal and the message its name, so reordering
        // Error changes the codes callers receive.
        result.putInt(AccountManager.KEY_ERROR_CODE, Error.NETWORK_ERROR.ordinal());
        result.putString(AccountManager.KEY_ERROR_MESSAGE, Error.NETWORK_ERROR.name());
        return result;
    }

    private static Bundle setInvalidCredentialsError() {
        final Bundle result = new Bundle();
        result.putInt(AccountManager.KEY_ERROR_CODE, Error.INVALID_CREDENTIALS.ordinal());
        result.putString(AccountManager.KEY_ERROR_MESSAGE, Error.INVALID_CREDENTIALS.name());
        return result;
    }

    private void removeAccount(Bundle result, Account account) {
        // Removal is asynchronous with no callback. The login intent added to the error bundle
        // lets the caller send the user to sign in again.
        manager.removeAccount(account, null, null);
        addLoginIntent(result);
    }

    private void addLoginIntent(Bundle result) {
        result.putParcelable(AccountManager.KEY_INTENT, new Intent(loginAction));
    }

    private static String getDeviceName(Context context) {
        // Joins the app label and device model and cuts the result to its first 30 characters. For
        // example, label "Shop" and model "XY-1000" give "Shop - XY-1000", 14 characters, which is
        // kept whole.
        final int applicationName = context.getApplicationInfo().labelRes;
        String deviceName = String.format(Locale.ENGLISH, "%s - %s", context.getString(applicationName), Build.MODEL);

        if (deviceName.length() > 30) {
            deviceName = deviceName.substring(0, 30);
        }

        return deviceName;
    }

    public static class BadCredentialsException extends Exception {

        public BadCredentialsException(String message) {
            super(message);
        }
    }
}
