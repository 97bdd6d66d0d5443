/*
 * Static helpers read and write the app's account through AccountManager, always selecting
 * accounts by the type held in a string resource and using the first match when several exist.
 * Profile fields and the legal entity id come from the account's user data, and the OAuth token is
 * stored there after TokenUtils encodes it. When no account exists, lookups return an empty string
 * or null, or throw AccountsException.
 */
package com.prironia.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AccountsException;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.prironia.R;
import com.prironia.auth.lib.UnifiedAccountAuthenticator;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.TokenUtils;

import org.a.d.OAuthToken;

/**
 * Utils method for accounts.
 */
public class AccountUtils {

	public static AccountManagerFuture<Bundle> addAccount(String accountType, Bundle accountOptions, Activity activity) {
		// Token type, required features, callback and handler are all null. Because the activity
		// is passed, AccountManager can start the authenticator's add-account screen itself, and
		// the caller reads the result from the returned future.
		return AccountManager.get(activity).addAccount(accountType, null, null, accountOptions, activity, null, null);
	}

	public static void removeAccount(Context context, AccountManagerCallback<Boolean> callback) {
		// Logout is delegated to UnifiedAccountAuthenticator with the same account type string
		// that the lookups here use.
		new UnifiedAccountAuthenticator(context).logout(callback, context.getString(R.string.car2go_account_type));
	}

	public static boolean isAnyAccount(Context context) {
		Account[] accounts = getCar2goAccounts(context, AccountManager.get(context));
		return accounts.length > 0;
	}

	public static Account getAccount(Context context) {
		Account[] accounts = getCar2goAccounts(context, AccountManager.get(context));
		// Only the first account of the type is used, and callers get null when there is none.
		return accounts.length > 0 ? accounts[0] : null;
	}

	public static void setOAuthToken(Context context, OAuthToken oAuthToken) {
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = getCar2goAccounts(context, accountManager);
		// Without an account there is nowhere to store the token, so the call returns without
		// writing anything.
		if (accounts.length == 0) { return; }
		// A null token writes null under the key, while a non-null token is first turned into a
		// string by TokenUtils.
		String oAuthTokenStr = (oAuthToken != null) ? TokenUtils.encodeToken(oAuthToken) : null;
		accountManager.setUserData(accounts[0], "cow_oauth_token", oAuthTokenStr);
	}

	public static String getUserName(Context context) {
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = getCar2goAccounts(context, accountManager);
		return (accounts.length > 0) ? accountManager.getUserData(accounts[0], "user_id") : "";
	}

    public static String getUserFirstName(Context context) {
	    AccountManager accountManager = AccountManager.get(context);
	    Account[] accounts = getCar2goAccounts(context, accountManager);
	    return (accounts.length > 0) ? accountManager.getUserData(accounts[0], "first-name") : "";
    }

	private static Account[] getCar2goAccounts(Context context, AccountManager accountManager) {
		// This is the single place where the account type is resolved, and every reader in this
		// class goes through it.
		return accountManager.getAccountsByType(context.getString(R.string.car2go_account_type));
	}

	/**
	 * Throws AccountsException when there is no account. A missing id is tracked and then also
	 * reported with AccountsException.
	 */
	public static int getLegalEntityId(Context context) throws AccountsException {
		AccountManager am = AccountManager.get(context);
		Account account = AccountUtils.getAccount(context);
		if(account == null) {
			throw getAccountsException();
		}
		String legalEntityId = am.getUserData(account, "legal-entity-id");
		if(legalEntityId == null){
			AnalyticsUtil.trackNoLegalId();
			throw getAccountsException();
		}
		// Integer.valueOf throws NumberFormatException for a non-numeric stored value; a stored
		// "10", for example, returns 10.
		return Integer.valueOf(legalEntityId);
	}

	public static String getFullName(Context context) throws AccountsException {
		AccountManager am = AccountManager.get(context);
		Account account = AccountUtils.getAccount(context);
		if(account == null) {
			throw getAccountsException();
		}
		String firstName = am.getUserData(account, "first-name");
		String lastName = am.getUserData(account, "last-name");
		return firstName + " " + lastName;
	}

	/**
	 * A new exception is built on each call, so every throw carries its own stack trace.
	 */
	private static AccountsException getAccountsException() {
		return new AccountsException("No Car2go Account found");
	}
}
