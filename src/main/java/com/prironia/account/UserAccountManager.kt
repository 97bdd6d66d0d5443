/*
 * Keeps the first Android AccountManager account of the app's account type as the signed-in user,
 * and exposes it both through direct getters and through streams derived from it. profileUpdated
 * is the source of those streams: buildProfileState reads getAccount() from it, and createAccount,
 * removeAccount and the userAccount chain push Unit into it after account changes. userAccount
 * feeds fullName, legalEntityIdState, loggedIn and getUserUniqueId. combineAccountState clears
 * user data when the flag from lastTimeWeCheckedUserHadAccountRepository is true but no account is
 * found. Account creation stores the names, the ids and the refresh token in the AccountManager,
 * and retries with changed names if the first insert is refused.
 */
package com.prironia.account

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.accounts.AccountsException
import android.app.Activity
import android.content.Context
import android.os.Bundle
import sysalio.velbetia.sdk.account.LastTimeWeCheckedUserHadAccountRepository
import sysalio.velbetia.sdk.account.LegacyUserIdProvider
import sysalio.velbetia.sdk.compat.CompatAccountManager
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.logging.LOG
import sysalio.velbetia.sdk.rx.replayLatest
import sysalio.velbetia.sdk.userdata.UserDataRemover
import sysalio.velbetia.sdk.yx.b
import com.prironia.R
import com.prironia.account.display.PersonalData
import com.prironia.analytics.Analytics
import com.prironia.communication.api.authenticated.dto.AuthResponseDto
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.utils.LogScope

class UserAccountManager(
    private val context: Context,
    private val analytics: Analytics,
    private val legacyUserIdProvider: a<LegacyUserIdProvider>,
    private val userDataRemover: a<UserDataRemover>,
    private val lastTimeWeCheckedUserHadAccountRepository: a<LastTimeWeCheckedUserHadAccountRepository>,
) {

    /**
     * Values pushed here carry no data; each accept(Unit) marks that buildProfileState should read
     * the stored account again.
     */
    private val profileUpdated = b.R1(Unit)

    private val accountManager: AccountManager = AccountManager.get(context)
    /**
     * getAccounts, removeAccount and addAccount only see accounts of this type, while
     * createAccount takes its type as a parameter instead.
     */
    private val accountType = context.getString(R.string.auth_account_type)

    /**
     * The lambda passed to V checks getAccount() again and pushes Unit into profileUpdated when it
     * finds no account, so buildProfileState reads the account once more.
     */
    private val userAccount: n<Optional<Account>> =
        n.D { buildProfileState() }.replayLatest()
            .V { if (getAccount() == null) profileUpdated.accept(Unit) }

    /**
     * These are the keys under which user data is written into the account bundle and read back
     * with getUserData; changing a key string leaves values stored under the old key unread.
     */
    private enum class UserDataToSaveInAccountManager(val key: String) {
        USER_ID("user_id"),
        FIRST_NAME("first-name"),
        LAST_NAME("last-name"),
        LEGAL_ENTITY_ID("legal-entity-id"),
        USER_UNIQUE_ID("uuid")
    }

    /**
     * Throws AccountsException when no account of accountType exists; the getters and writers
     * below that need an account go through it.
     */
    fun getAccountOrThrow() = getAccount() ?: throw AccountsException("No Example Account found")

    fun getFullName() = getAccount()?.let {
        accountManager.getUserData(it, UserDataToSaveInAccountManager.FIRST_NAME.key) +
            " " + accountManager.getUserData(it, UserDataToSaveInAccountManager.LAST_NAME.key)
    }

    fun getFullNameState() = fullName

    private val fullName = n.D { userAccount.E0(::mapToFullName) }.replayLatest()

    private fun mapToFullName(account: Optional<Account>) = account.value?.let { formatFullName(it) }.toOptional()

    /**
     * Legal entity id of the current account.
     */
    fun getLegalEntityId(): Int {
        // Reads the text written by buildAccountBundle, so a legalEntityId of 42 stored as "42"
        // comes back as 42.
        val legalEntityIdString = accountManager.getUserData(
            getAccountOrThrow(),
            UserDataToSaveInAccountManager.LEGAL_ENTITY_ID.key
        )
        // A missing value is reported to analytics as NO_LEGAL_ID before the exception reaches the
        // caller.
        if (legalEntityIdString == null) {
            analytics.trackAction("NO_LEGAL_ID")
            throw AccountsException("No legal entity id found")
        }
        // Integer.valueOf throws NumberFormatException when the stored value is not a number.
        return Integer.valueOf(legalEntityIdString)
    }

    private val legalEntityIdState = n.D { legalEntityIdStateOf() }
        .replayLatest()

    fun getLegalEntityIdState(): n<Optional<Int>> = legalEntityIdState

    /**
     * When an account is present this calls getLegalEntityId, so a missing or non-numeric stored
     * id throws inside the lambda instead of giving an empty Optional. Without an account the
     * result is Optional.empty().
     */
    private fun legalEntityIdStateOf(): n<Optional<Int>> =
        userAccount.E0 { accountOptional ->
            accountOptional.value?.let { getLegalEntityId().toOptional() }
                ?: Optional.empty()
        }

    /**
     * With several accounts of this type only the first one returned is used; with none the result
     * is null.
     */
    private fun getAccount(): Account? = getAccounts().getOrNull(0)

    private fun getAccounts() = accountManager.getAccountsByType(accountType)

    fun hasAccounts() = getAccounts().isNotEmpty()

    /**
     * Unique id of the customer; loaded from the legacy provider when it is not stored yet.
     */
    fun getUserUniqueId(): n<Optional<String>> =
        userAccount.s1 { account ->
            val currentAccount = account.component1()
            // Without an account the result is an empty Optional and the legacy provider is never
            // asked.
            when {
                currentAccount == null -> {
                    v.C(Optional.empty<String>())
                }
                else -> {
                    val alreadyLoaded = accountManager.getUserData(
                        currentAccount,
                        UserDataToSaveInAccountManager.USER_UNIQUE_ID.key
                    )
                    // A stored uuid is returned as it is. When none is stored, the id from the
                    // legacy provider is written to the account before it is wrapped, and the
                    // lambda given to K returns an empty Optional.
                    when (alreadyLoaded) {
                        null -> legacyUserIdProvider.get().loadUserId()
                            .r { uniqueId ->
                                accountManager.setUserData(
                                    getAccountOrThrow(),
                                    UserDataToSaveInAccountManager.USER_UNIQUE_ID.key,
                                    uniqueId
                                )
                            }.D { it.toOptional() }
                            .K { Optional.empty<String>() }

                        else -> v.C(alreadyLoaded.toOptional())
                    }
                }
            }
        }

    /**
     * peekAuthToken only returns a token already cached for the account under "refresh-token" and
     * does not ask the authenticator, so a missing token throws the same exception as a missing
     * account.
     */
    @Throws(AccountsException::class)
    fun getRefreshToken(): String {
        return getAccount()?.let { accountManager.peekAuthToken(it, "refresh-token") }
            ?: throw AccountsException("No Example Account found")
    }

    /**
     * Overwrites the token under the same "refresh-token" key that getRefreshToken reads; throws
     * when no account exists.
     */
    fun updateRefreshToken(response: AuthResponseDto) {
        accountManager.setAuthToken(
            getAccountOrThrow(),
            "refresh-token",
            response.refreshToken
        )
    }

    /**
     * True when userAccount holds an account, false for an empty Optional.
     */
    private val loggedIn: n<Boolean> =
        n.D { userAccount.E0 { accountOptional -> accountOptional.value != null } }.replayLatest()

    /**
     * If you are interested in changes to the user account, you should use this [n]
     * instead of calling [AccountManager.addOnAccountsUpdatedListener].
     *
     * This [n] does not emit any account information changes such as User token refresh
     * or changes to account information other than username.
     * You can use [getAccount] to get the details on the user.
     */
    fun getLoggedIn() = loggedIn

    fun removeAccount(
        onAccountRemoved: () -> Unit = {}
    ) {
        // The callback logs the removal, pushes Unit so the account streams read the store again,
        // clears user data, and only then calls onAccountRemoved.
        CompatAccountManager(context).removeAccount(accountType) {
            LOG.info(LogScope.AUTH, "Removed user account.")
            profileUpdated.accept(Unit)
            userDataRemover.get().removeUserData()
            onAccountRemoved()
        }
    }

    /**
     * Updates the stored name of the current account.
     */
    fun updatePersonalData(personalData: PersonalData) {
        // Nothing is written when no account exists, and each name is written only if it differs
        // from the stored value.
        getAccount()?.let { user ->
            with(accountManager) {
                setUserDataIfChanged(this, user, UserDataToSaveInAccountManager.LAST_NAME.key, personalData.lastName)
                setUserDataIfChanged(this, user, UserDataToSaveInAccountManager.FIRST_NAME.key, personalData.firstName)
            }
        }
    }

    /**
     * Creates a new user account through the [AccountManager].
     */
    fun createAccount(
        accountType: String,
        personalData: PersonalData,
        legalEntityId: Int,
        customerUuid: String,
        response: AuthResponseDto
    ): Bundle {
        // The same bundle is given to addAccountExplicitly as user data and is also returned, so
        // the caller gets the account name and type under the AccountManager keys.
        val bundle: Bundle = buildAccountBundle(accountType, personalData, customerUuid, legalEntityId)
        var account = Account(personalData.email, accountType)

        // addAccountExplicitly returns false when the account cannot be added, for example when an
        // account with the same name and type already exists; the workaround then tries changed
        // names.
        if (!accountManager.addAccountExplicitly(account, null, bundle)) {
            account = addAccountWorkaround(account, bundle)
        }

        // The token goes to the account that was actually used, which may carry a changed name.
        saveRefreshToken(account, response)

        // Pushing Unit makes the account streams pick up the new account.
        profileUpdated.accept(Unit)
        return bundle
    }

    private fun addAccountWorkaround(
        account: Account,
        bundle: Bundle,
    ): Account {
        /* Retries with a changed account name until the account manager accepts it. */
        var accountWithDifferentName = Account(account.name + "\n", account.type)
        // Makes up to 100 attempts. For a name N the first try is N followed by a newline, then
        // that name plus "_0", then plus "_1", and so on; each failure appends "_" and the
        // iteration index.
        repeat(100) { i ->
            LOG.warn(LogScope.LOGIN, "Failed to add account to the database. Trying the workaround")
            if (accountManager.addAccountExplicitly(accountWithDifferentName, null, bundle)) {
                return accountWithDifferentName
            }
            LOG.warn(LogScope.LOGIN, "Failed to apply workaround on iteration $i")
            accountWithDifferentName = Account(accountWithDifferentName.name + "_" + i, accountWithDifferentName.type)
        }
        return accountWithDifferentName
    }

    private fun saveRefreshToken(account: Account, dto: AuthResponseDto) {
        accountManager.setAuthToken(account, "refresh-token", dto.refreshToken)
    }

    /**
     * Passes the bundle to AccountManager.addAccount for the app's account type, with the activity
     * so the authenticator's screen can be started. No callback or handler is given, so the result
     * is only available through the returned future.
     */
    fun addAccount(
        addAccountBundle: Bundle,
        activity: Activity
    ): AccountManagerFuture<Bundle> =
        accountManager.addAccount(accountType, null, null, addAccountBundle, activity, null, null)

    /**
     * The first source turns the repository's Optional flag into false when it is absent, and the
     * lambda on this stores whether an account is present now. The combining lambda returns the
     * account unchanged, but clears user data when the flag is true and the account is empty,
     * meaning an account seen before is gone.
     */
    private fun n<Optional<Account>>.combineAccountState(): n<Optional<Account>> =
        n.n<Boolean, Optional<Account>, Optional<Account>>(
            lastTimeWeCheckedUserHadAccountRepository.get().observableGet().E0 { hadAccount ->
                hadAccount.value ?: false
            },
            this.V { accountOptional ->
                lastTimeWeCheckedUserHadAccountRepository.get().put(accountOptional.value != null)
            }
        ) { hadAccount, account ->
            if (hadAccount && account.value == null) {
                userDataRemover.get().removeUserData()
            }
            account
        }

    /**
     * The lambda given to E0 ignores its Unit and reads getAccount() again, so the account state
     * always comes from the AccountManager store.
     */
    private fun buildProfileState(): n<Optional<Account>> =
        profileUpdated
            .E0 { getAccount().toOptional() }
            .combineAccountState()
            .V { accountOptional ->
                val accountState = if (accountOptional.value == null) "Logged out" else "Logged in"
                LOG.info(LogScope.LOGIN, "User is: $accountState")
            }
            .L()

    /**
     * Performs the same first/last name join as getFullName, but uses the account passed in from
     * the stream instead of reading it again.
     */
    private fun formatFullName(account: Account) =
        accountManager.getUserData(account, UserDataToSaveInAccountManager.FIRST_NAME.key) +
            " " + accountManager.getUserData(account, UserDataToSaveInAccountManager.LAST_NAME.key)

    companion object {

        // Skips the write when the stored value equals data; a key with nothing stored compares
        // unequal and is written.
        private fun setUserDataIfChanged(
            accountManager: AccountManager,
            account: Account,
            key: String,
            data: String
        ) {
            accountManager.getUserData(account, key).takeIf { it != data }?.let {
                accountManager.setUserData(account, key, data)
            }
        }

        // Holds the account name and type under the AccountManager keys, plus user data under the
        // enum keys. The email serves as both the account name and USER_ID, and legalEntityId is
        // stored as text (42 becomes "42"), which getLegalEntityId parses back.
        private fun buildAccountBundle(
            accountType: String,
            personalData: PersonalData,
            customerUuid: String,
            legalEntityId: Int
        ) = Bundle().apply {
            putString(AccountManager.KEY_ACCOUNT_TYPE, accountType)
            putString(AccountManager.KEY_ACCOUNT_NAME, personalData.email)
            putString(UserDataToSaveInAccountManager.USER_ID.key, personalData.email)
            putString(UserDataToSaveInAccountManager.LAST_NAME.key, personalData.lastName)
            putString(UserDataToSaveInAccountManager.FIRST_NAME.key, personalData.firstName)
            putString(UserDataToSaveInAccountManager.USER_UNIQUE_ID.key, customerUuid)
            putString(UserDataToSaveInAccountManager.LEGAL_ENTITY_ID.key, legalEntityId.toString())
        }
    }
}
