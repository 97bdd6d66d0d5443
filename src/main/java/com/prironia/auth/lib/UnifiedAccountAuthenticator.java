/*
 * Signs users in to a customer API and keeps each account's profile fields and tokens in Android's
 * AccountManager. addAccount logs in from username and password options, re-authenticates a single
 * stored account when "rememberme" is set, refuses a second account, or returns a LoginActivity
 * intent; getAuthToken replays the stored remember-me token. Both paths go through tryToLogin,
 * which gets a session token, then the user and LTPA token, then reuses or requests a remember-me
 * token, and turns failures into error bundles. logout removes every account of a type on a shared
 * single-thread executor, posting callbacks to the main thread.
 */
package com.prironia.auth.lib;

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

import com.prironia.activity.LoginActivity;
import com.prironia.auth.lib.cuba.CubaCustomerApi;
import com.prironia.auth.lib.cuba.CubaCustomerApiClient;
import com.prironia.auth.lib.util.DeviceAppCustomerIdUtil;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.SupportLog;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;

public class UnifiedAccountAuthenticator extends AbstractAccountAuthenticator {

  private final Context context;
  private final AccountManager manager;
  private final CubaCustomerApiClient apiClient;
  private final String deviceName;

  /**
   * Static, so all authenticator instances share one worker thread and logout requests run one
   * after another in submission order.
   */
  private static final Executor executor = Executors.newSingleThreadExecutor();

  private static CubaCustomerApiClient createApiClient(final Context context) {
    final EnvironmentProvider environmentProvider = EnvironmentProvider.getInstance();
    final String host = environmentProvider.getHost();

    return new CubaCustomerApiClient(context, host);
  }

  private static Bundle setNetworkError() {
    return setError(AuthenticationError.NETWORK_ERROR);
  }

  private static Bundle setInvalidCredentialsError() {
    return setError(AuthenticationError.INVALID_CREDENTIALS);
  }

  /**
   * errorCode is the enum ordinal, so reordering AuthenticationError constants changes the numbers
   * callers receive; errorMessage is the constant's name.
   */
  private static Bundle setError(final AuthenticationError error) {
    final Bundle bundle = new Bundle();
    bundle.putInt("errorCode", error.ordinal());
    bundle.putString("errorMessage", error.name());

    return bundle;
  }

  private static String getDeviceName(final Context context) {
    final int appNameId = context.getApplicationInfo().labelRes;
    // For an app label "MyApp" and model "ABC-123" this gives "MyApp - ABC-123" (15 characters),
    // which is kept whole; longer results keep only their first 30 characters.
    String deviceName = String.format(Locale.ENGLISH, "%s - %s", context.getString(appNameId), android.os.Build.MODEL);

    if (deviceName.length() > 30) {
      // cut the name down to 30 characters
      deviceName = deviceName.substring(0, 30);
    }

    return deviceName;
  }

  /**
   * Returns null when neither the cached auth token nor the "token" user data is set.
   */
  public static String getRememberMeToken(final AccountManager manager, final Account account) {
    final String token = manager.peekAuthToken(account, "rememberme-token");

    // fall back to the token stored as user data
    return null == token ? manager.getUserData(account, "token") : token;
  }

  /**
   * The API host and device name are resolved once here and reused for every login this instance
   * performs.
   */
  public UnifiedAccountAuthenticator(final Context context) {
    super(context);
    this.context = context;
    this.manager = AccountManager.get(context);
    this.apiClient = createApiClient(this.context);
    this.deviceName = getDeviceName(context);
  }

  @Override
  public Bundle editProperties(final AccountAuthenticatorResponse response, final String accountType) {
    return null;
  }

  @Override
  public Bundle addAccount(
      final AccountAuthenticatorResponse response,
      final String accountType,
      final String authTokenType,
      final String[] requiredFeatures,
      final Bundle options) {

    final Bundle bundle;
    // Both "username" and "pwd" must be present for a direct login; anything less falls through to
    // the login screen intent.
    if (null != options && options.containsKey("pwd")
        && options.containsKey("username")) {
      final String username = options.getString("username");
      final String password = options.getString("pwd");
      final Account[] accounts = manager.getAccountsByType(accountType);
      // Exactly one stored account plus "rememberme" re-authenticates that account with its stored
      // device id and asks the server for a new remember-me token (existing and safeToken both
      // true).
      if (accounts.length == 1 && options.containsKey("rememberme")) {
        final String storedDeviceId = manager.getUserData(accounts[0], "device_id");
        bundle = tryToLogin(accounts[0], username, password, storedDeviceId, true, true);
      } else if (accounts.length > 0) {
        bundle = new Bundle();
        bundle.putInt("errorCode", AuthenticationError.DUPLICATE_ACCOUNT.ordinal());
        bundle.putString("errorMessage", AuthenticationError.DUPLICATE_ACCOUNT.name());
      } else {
        // With no stored account, a device id is generated from the username and a new Account
        // named after the username is created.
        final String deviceId = DeviceAppCustomerIdUtil.generate(context, username);
        bundle = tryToLogin(new Account(username, accountType), username, password, deviceId, false, false);
      }
    } else {
      final Intent intent = new Intent(context, LoginActivity.class);
      intent.putExtra("accountAuthenticatorResponse", response);
      intent.putExtra("accountType", accountType);

      bundle = new Bundle();
      // "intent" is the same key as AccountManager.KEY_INTENT, which tells the caller to launch
      // this activity.
      bundle.putParcelable("intent", intent);
    }

    return bundle;
  }

  @Override
  public Bundle getAuthToken(
      final AccountAuthenticatorResponse response,
      final Account account,
      final String authTokenType,
      final Bundle options) {
    final String token = getRememberMeToken(manager, account);
    final String deviceId = manager.getUserData(account, "device_id");

    final Bundle bundle;
    if (!TextUtils.isEmpty(token)) {
      // The stored device id is passed as the user name and the remember-me token as the
      // credential; existing=true with safeToken=false makes tryToLogin reuse that token instead
      // of requesting a new one.
      bundle = tryToLogin(account, deviceId, token, deviceId, true, false);
      if (!bundle.containsKey("errorCode")) {
        // Reads back what tryToLogin just stored, so "ltpa2-token" and "rememberme-token" yield
        // fresh values; any other type yields whatever is cached, possibly null.
        bundle.putString(AccountManager.KEY_AUTHTOKEN, manager.peekAuthToken(account, authTokenType));
      }
    } else {
      final Intent intent = new Intent(context, LoginActivity.class);
      intent.putExtra("accountAuthenticatorResponse", response);
      intent.putExtra("rememberme", "rememberme");
      intent.putExtra("accountType", account.type);

      bundle = new Bundle();
      bundle.putParcelable(AccountManager.KEY_INTENT, intent);
    }

    return bundle;
  }

  @Override
  public Bundle confirmCredentials(
      final AccountAuthenticatorResponse response,
      final Account account,
      final Bundle options) {
    return null;
  }

  @Override
  public String getAuthTokenLabel(final String authTokenType) {
    return null;
  }

  @Override
  public Bundle updateCredentials(
      final AccountAuthenticatorResponse response,
      final Account account,
      final String authTokenType,
      final Bundle options) {
    return null;
  }

  @Override
  public Bundle hasFeatures(
      final AccountAuthenticatorResponse response,
      final Account account,
      final String[] features) {
    return null;
  }

  /**
   * Accounts are listed on the calling thread; removal runs on the executor, with callbacks
   * delivered through a main-looper Handler.
   */
  public void logout(final AccountManagerCallback<Boolean> callback, final String accountType) {
    final Account[] accounts = manager.getAccountsByType(accountType);

    final Handler h = new Handler(Looper.getMainLooper());
    executor.execute(() -> performLogout(accounts, callback, h));
  }

  private void performLogout(final Account[] acs, final AccountManagerCallback<Boolean> ca, final Handler h) {
    for (Account a : acs) {
      // Each removal is asynchronous, so the callback fires once per account, and not at all when
      // there are no accounts.
      manager.removeAccount(a, ca, h);
    }
  }

  /**
   * Flag combinations used: (false,false) creates a new account, (true,true) re-authenticates with
   * a password and requests a new remember-me token, (true,false) replays a remember-me token. The
   * result carries errorCode/errorMessage on failure, otherwise account name, type and profile
   * fields.
   */
  private Bundle tryToLogin(
      final Account account,
      final String userName,
      final String credential,
      final String deviceId,
      final boolean existing,
      final boolean safeToken) {

    final CubaCustomerApiClient.UserAndToken userAndToken;
    final CubaCustomerApi.RememberMeToken rememberMe;
    try {
      // The session token must come first because both following calls need it.
      final String sessionToken = apiClient.login(userName, credential);
      userAndToken = apiClient.getUserAndToken(sessionToken);
      if (existing && !safeToken) {
        // the credential already is the remember-me token
        rememberMe = new CubaCustomerApi.RememberMeToken(credential);
      } else {
        final CubaCustomerApi.RememberMeTokenRequest request = new CubaCustomerApi.RememberMeTokenRequest(deviceName, deviceId);
        rememberMe = apiClient.getRememberMeToken(sessionToken, request);
      }
    } catch (final RetrofitError e) {
      SupportLog.log(SupportLog.Scope.LOGIN, "Login failed due to an unexpected response");
      LogWrapper.e("Login failed due to an unexpected response", e);

      // 401, 403 or a "no authentication challenges" cause count as bad credentials; for a stored
      // account that account is removed and a login intent is added. All other Retrofit errors
      // report a network error.
      if (isLoginIssue(e)) {
        LogWrapper.e("Login issue detected", e);
        final Bundle bundle = setInvalidCredentialsError();
        if (existing) {
          removeAccount(bundle, account);
        }
        return bundle;
      }
      return setNetworkError();
    } catch (final BadCredentialsException e) {
      SupportLog.log(SupportLog.Scope.LOGIN, "Login failed due to bad credentials");
      LogWrapper.w("Login failed due to bad credentials", e);
      final Bundle bundle = setInvalidCredentialsError();
      if (existing) {
        removeAccount(bundle, account);
      }
      return bundle;
    } catch (final ConversionException e) {
      SupportLog.log(SupportLog.Scope.LOGIN, "Login failed due to a conversion issue");
      LogWrapper.e("Login failed due to a conversion issue", e);
      return setNetworkError();
    } catch (final RuntimeException e) {
      SupportLog.log(SupportLog.Scope.LOGIN, "Login failed due to an unknown issue");
      LogWrapper.e("Login failed due to an unknown issue", e);
      return setError(AuthenticationError.UNKNOWN);
    }

    final Bundle bundle = new Bundle();

    // A non-positive legal entity id is only reported to analytics; login still succeeds and the
    // value is stored as a string.
    if (userAndToken.user.legalEntityId <= 0) {
      AnalyticsUtil.trackInvalidLegalId();
    }

    final String legalEntityId = String.valueOf(userAndToken.user.legalEntityId);
    // Only the new-account path stores device_id and user_id; the bundle serves both as the
    // account's initial user data and as the result.
    if (!existing && !safeToken) {
      bundle.putString("device_id", deviceId);
      bundle.putString("user_id", userName);
      bundle.putString(AccountManager.KEY_ACCOUNT_NAME, userName);
      bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);

      bundle.putString("first-name", userAndToken.user.firstName);
      bundle.putString("last-name", userAndToken.user.lastName);
      bundle.putString("legal-entity-id", legalEntityId);

      // On API 22 and later, any same-named account is removed first, since addAccountExplicitly
      // returns false when the account already exists.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
        manager.removeAccountExplicitly(account);
      // A failed add is only tracked; the user data and tokens below are still written.
      if (!manager.addAccountExplicitly(account, null, bundle)) {
        AnalyticsUtil.trackAddAccountFailed();
      }
      manager.setUserData(account, "user_id", userName);
      manager.setUserData(account, "first-name", userAndToken.user.firstName);
      manager.setUserData(account, "last-name", userAndToken.user.lastName);
      manager.setUserData(account, "legal-entity-id", legalEntityId);
      manager.setAuthToken(account, "ltpa2-token", userAndToken.ltpa2Token);
      manager.setAuthToken(account, "rememberme-token", rememberMe.token);

    } else {
      // For a stored account only the name fields, legal entity id and both tokens are refreshed;
      // device_id and user_id keep their earlier values.
      bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
      bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);

      bundle.putString("first-name", userAndToken.user.firstName);
      bundle.putString("last-name", userAndToken.user.lastName);
      bundle.putString("legal-entity-id", legalEntityId);

      manager.setUserData(account, "first-name", userAndToken.user.firstName);
      manager.setUserData(account, "last-name", userAndToken.user.lastName);
      manager.setUserData(account, "legal-entity-id", legalEntityId);
      manager.setAuthToken(account, "ltpa2-token", userAndToken.ltpa2Token);
      manager.setAuthToken(account, "rememberme-token", rememberMe.token);
    }

    return bundle;
  }

  private boolean isLoginIssue(final RetrofitError e) {
    return noAuthenticationChallengesFoundEx(e) || (e.getResponse() != null &&
        (401 == e.getResponse().getStatus() ||
            403 == e.getResponse().getStatus()));
  }

  /**
   * Only these three exact cause messages match; any other wording is not treated as a login
   * issue.
   */
  private boolean noAuthenticationChallengesFoundEx(final RetrofitError e) {
    return e != null && e.getCause() != null && e.getCause().getMessage() != null &&
        (e.getCause().getMessage().equals("java.io.IOException: No authentication challenges found") ||
            e.getCause().getMessage().equals("retrofit.RetrofitError: No authentication challenges found") ||
            e.getCause().getMessage().equals("No authentication challenges found"));
  }

  private void removeAccount(final Bundle bundle, final Account account) {
    // Removal is asynchronous with no callback, so the account may still exist when the bundle is
    // returned.
    manager.removeAccount(account, null, null);
    addLoginIntent(bundle);
  }

  private void addLoginIntent(final Bundle bundle) {
    // Unlike the addAccount and getAuthToken intents, this one carries no response or accountType
    // extras.
    final Intent intent = new Intent(this.context, LoginActivity.class);
    bundle.putParcelable("intent", intent);
  }

  public static class BadCredentialsException extends Exception {
    public BadCredentialsException(final String detailMessage) {
      super(detailMessage);
    }
  }
}
