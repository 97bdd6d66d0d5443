/*
 * Wraps the platform AccountManager and fixes the account type from a string resource, so
 * getAccounts, firstAccount, hasAccounts and addAccountWithActivity act only on this app's
 * accounts. The refresh token is kept as an auth token of type "refresh-token". setRefreshToken
 * writes it, and peekRefreshToken reads it back when given that type, which is how
 * AccountAuthenticator.getAuthToken finds it.
 */
package app.authenticator

import android.accounts.Account
import android.accounts.AccountManager as SystemAccountManager
import android.accounts.AccountManagerFuture
import android.app.Activity
import android.content.Context
import android.os.Bundle
import core.account.R
import javax.inject.Singleton

@Singleton
class AccountManager(context: Context) {
    private val accountManager: SystemAccountManager =
        SystemAccountManager.get(context)
    private val accountType: String = context.getString(R.string.account_type)

    fun peekRefreshToken(account: Account, refreshToken: String): String? =
        accountManager.peekAuthToken(account, refreshToken)

    private fun getAccounts(): Array<Account> =
        accountManager.getAccountsByType(accountType)

    fun setUserData(account: Account, key: String, value: String?) {
        accountManager.setUserData(account, key, value)
    }

    /**
     * Reads first and writes only when the stored value differs, including when nothing is stored
     * yet.
     */
    fun setUserDataIfChanged(account: Account, key: String, value: String) {
        if (getUserData(account, key) != value) accountManager.setUserData(account, key, value)
    }

    fun getUserData(account: Account, key: String): String? =
        accountManager.getUserData(account, key)

    fun setRefreshToken(account: Account, refreshToken: String) {
        return accountManager.setAuthToken(account, "refresh-token", refreshToken)
    }

    fun removeAccount(account: Account): Boolean {
        return accountManager.removeAccountExplicitly(account)
    }

    /**
     * Unlike getAccounts, takes the account type from the caller.
     */
    fun getAccountsByType(accountType: String): Array<Account> {
        return accountManager.getAccountsByType(accountType)
    }

    fun addAccountWithPassword(account: Account, password: String?, addAccountBundle: Bundle): Boolean {
        return accountManager.addAccountExplicitly(account, password, addAccountBundle)
    }

    /**
     * Returns null when no account of the configured type exists.
     */
    fun firstAccount() = getAccounts().getOrNull(0)

    fun hasAccounts() = getAccounts().isEmpty() == false

    /**
     * Passes no token type, features, callback or handler; the bundle reaches the authenticator's
     * addAccount as its options.
     */
    fun addAccountWithActivity(addAccountBundle: Bundle, activity: Activity)
        : AccountManagerFuture<Bundle> =
        accountManager.addAccount(accountType, null, null, addAccountBundle, activity, null, null)
}
