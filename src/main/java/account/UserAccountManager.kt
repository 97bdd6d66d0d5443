/*
 * Keeps the signed-in user's Android account and its stored user data, and exposes them as shared
 * Rx streams. Each public stream derives from accountStream, which re-reads the first account
 * whenever userChangedRelay emits; registerAccount and account removal both push that relay so
 * subscribers see logins and logouts. Removal runs on one background thread shared by all
 * instances: each account of the current type has its refresh token sent to logout, is deleted,
 * and then user data is cleared. A stored flag recording whether an account was present is
 * combined with each account value, so a change from present to absent also clears user data.
 */
package account

import app.authenticator.AccountManager
import android.accounts.Account
import android.accounts.AccountsException
import android.os.Bundle
import androidUtils.LogScope
import com.jakewharton.rxrelay3.BehaviorRelay
import communication.api.authenticated.KeycloakApiClient
import communication.api.authenticated.dto.AuthResponseDto
import communication.dependencies.UserAccountInteractor
import javax.inject.Singleton
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import app.logging3.Logger2
import rx.extensions.shareReplay
import rx.model.Optional
import rx.model.toOptional
import authentication.session.SessionTokenProvider
import authentication.session.UserDataCleaner
import app.config.AnalyticsTracker
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Single Responsibility: Managing access to User Data - Currently has logic for setting accounts and auth items. */
@Singleton
class UserAccountManager(
    private val analytics: AnalyticsTracker,
    private val keycloakApiClient: Lazy<KeycloakApiClient>,
    private val legacyUserIdProvider: Lazy<UserUuidProvider>,
    private val userDataRemover: Lazy<UserDataCleaner>,
    private val lastTimeWeCheckedUserHadAccountRepository: Lazy<LastCheckedHadAccountStorage>,
    private val accountManagerWrapper: AccountManager,
    private val authTokenProvider: SessionTokenProvider,
) : UserAccountInteractor {

    /**
     * Starts with a value so the first subscriber reads the current account at once; each later
     * accept makes the account be read again.
     */
    private val userChangedRelay = BehaviorRelay.createDefault(Unit)
    /**
     * Deferred so the chain is built on first subscription, after all fields exist. The doOnNext
     * sits after shareReplay, so it runs for every subscriber on every value: with no account it
     * pushes the relay again, and distinctUntilChanged upstream drops the repeated empty value.
     */
    private val accountStream: Observable<Optional<Account>> =
        Observable.defer { createLoginStateStream(this) }.shareReplay().doOnNext { if (accountManagerWrapper.firstAccount() == null) userChangedRelay.accept(Unit) }
    val userNameStream: Observable<Optional<String>> = Observable.defer { createNameStream(this) }.shareReplay()
    private val isLoggedInStream: Observable<Boolean> = Observable.defer { createLoggedInStream(this) }.shareReplay()
    val legalEntityIdStream: Observable<Optional<Int>> = Observable.defer { createLegalEntityIdStream(this) }.shareReplay()

    /**
     * Reads legalEntityId only while an account is present; that read can log the
     * OnboardingSkipped analytics event.
     */
    private fun createLegalEntityIdStream(manager: UserAccountManager) =
        manager.accountStream.map { optional -> optional.value?.let { manager.legalEntityId.toOptional() } ?: Optional.empty<Int>() }

    /**
     * If getUserData returns null, the string template writes the text null in its place.
     */
    private fun getFullName(account: Account): String {
        val firstName =
            accountManagerWrapper.getUserData(account, UserDataToSaveInAccountManager.FIRST_NAME.key)
        val lastName =
            accountManagerWrapper.getUserData(account, UserDataToSaveInAccountManager.LAST_NAME.key)

        return "$firstName $lastName"
    }

    /**
     * The callback runs once per removed account, so with two accounts of the type it runs twice.
     * A failure while revoking the refresh token does not stop the removal.
     */
    private fun removeAccountsOfType(accountType: String, onAccountRemoved: () -> Unit) {
        accountManagerWrapper.getAccountsByType(accountType).forEach { account ->
            try {
                accountManagerWrapper.peekRefreshToken(account, "refresh-token")?.let {
                    keycloakApiClient.get().logout(it)
                }
            } catch (e: Exception) {
                // Failures while revoking the token are ignored; the account is removed anyway.
            }
            accountManagerWrapper.removeAccount(account)
            authTokenProvider.clearToken()
            onAccountRemoved()
        }
    }

    /**
     * When there is no current account, nothing is removed and the callback is invoked directly;
     * this runs on the executor thread.
     */
    private fun removeCurrentAccountAsync(manager: UserAccountManager, onAccountRemovedCallback: () -> Unit) {
        // With no current account, nothing is removed and the callback is invoked directly.
        val type = manager.accountManagerWrapper.firstAccount()?.type ?: run {
            onAccountRemovedCallback()
            return
        }
        removeAccountsOfType(type) {
            Logger2.info(LogScope.AUTH, "Removed user account.")

            //Announce user changed.
            manager.userChangedRelay.accept(Unit)
            // Runs after the relay has announced the change, then hands control back to the
            // caller's callback on the executor thread.
            manager.userDataRemover.get().clearUserData() //Clear user data.
            onAccountRemovedCallback()
        }
    }

    private fun addAccountWithWorkaround(account1: Account, bundle: Bundle): Account {
        var account = Account(account1.name + "\n", account1.type)

        val maximumNumberOfAttempts = 100
        for (i in 0 until maximumNumberOfAttempts) {
            Logger2.debug(LogScope.LOGIN, "Failed to add account to the database. Trying the workaround")
            if (accountManagerWrapper.addAccountWithPassword(account, null, bundle)) return account
            else Logger2.debug(LogScope.LOGIN, "Failed to apply workaround on iteration $i")
            account = Account(account.name + "_$i", account.type)
        }
        return account
    }

    private fun storeRefreshToken(account1: Account, response: AuthResponseDto) =
        accountManagerWrapper.setRefreshToken(account1, response.refreshToken)

    /**
     * Logging happens before distinctUntilChanged, so repeated identical states are logged but
     * emitted only once.
     */
    private fun createLoginStateStream(manager: UserAccountManager): Observable<Optional<Account>> =
        manager.userChangedRelay.map { manager.accountManagerWrapper.firstAccount().toOptional() }
            .combineWithLoginState()
            .doOnNext { Logger2.info(LogScope.LOGIN, "User is: ${if (it.value != null) "Logged in" else "Logged out"}") }
            .distinctUntilChanged()

    /**
     * combineLatest emits only after both the stored flag and the account have emitted, and a
     * missing flag counts as false. Every account value overwrites the flag with whether an
     * account is present.
     */
    private fun Observable<Optional<Account>>.combineWithLoginState(): Observable<Optional<Account>> =
        Observable.combineLatest(
            lastTimeWeCheckedUserHadAccountRepository.get().observableGet().map { it.value ?: false },
            doOnNext {
                lastTimeWeCheckedUserHadAccountRepository.get().put(it.value != null)
            },
            BiFunction { hadAccountBefore: Boolean, optional: Optional<Account> ->

                if (hadAccountBefore && optional.value == null) { //Logout
                    userDataRemover.get().clearUserData() //clear user data on logout
                }
                optional
            }
        )

    private fun createNameStream(manager: UserAccountManager) =
        manager.accountStream.map { optional -> optional.value?.let { manager.getFullName(it) }.toOptional() }

    private fun createLoggedInStream(manager: UserAccountManager) = manager.accountStream.map { it.value != null }

    /**
     * Does nothing when there is no account.
     */
    fun updatePersonalData(personalData: PersonalData) {
        accountManagerWrapper.firstAccount()?.run {
            accountManagerWrapper.setUserData(this, UserDataToSaveInAccountManager.LAST_NAME.key, personalData.lastName)
            accountManagerWrapper.setUserData(this, UserDataToSaveInAccountManager.FIRST_NAME.key, personalData.firstName)
        }
    }

    override fun observeAuthState(): Observable<Boolean> = isLoggedInStream
    /**
     * Returns the stored refresh token. Throws AccountsException when there is no account or when
     * that account has no token.
     */
    override fun getAccountId(): String {
        accountManagerWrapper.firstAccount()?.let {
            accountManagerWrapper.peekRefreshToken(it, "refresh-token")?.let { token -> return token }
        }
        throw AccountsException("No ACMERIDE Account found")
    }

    /**
     * Removals run one at a time, in call order, on the shared single-thread executor, and the
     * callback runs on that thread.
     */
    override fun removeAccount(onAccountRemovedCallback: () -> Unit) {
        executor.execute { removeCurrentAccountAsync(this, onAccountRemovedCallback) }
    }

    /**
     * Goes through the account getter, so it throws AccountsException when no account exists.
     */
    override fun saveAuthResponse(response: AuthResponseDto) = storeRefreshToken(account, response)

    /**
     * A null email gives an account with an empty name. If the normal add fails, the workaround
     * picks another name, and the refresh token is stored on whichever account object results.
     */
    fun registerAccount(
        accountType: String,
        personalData: PersonalData,
        legalEntityId: Int,
        customerUuid: String,
        response: AuthResponseDto
    ): Bundle {
        val bundle = buildBundle(accountType, personalData, customerUuid, legalEntityId)
        var account = Account(personalData.email.orEmpty(), accountType)
        val accountAdded = accountManagerWrapper.addAccountWithPassword(account, null, bundle)

        if (!accountAdded) {
            account = addAccountWithWorkaround(account, bundle)
        }

        storeRefreshToken(account, response)

        //Announce new user logged in.
        userChangedRelay.accept(Unit)
        return bundle
    }

    /**
     * Throws rather than returning null, so callers need an existing account.
     */
    val account: Account
        get() = accountManagerWrapper.firstAccount() ?: throw AccountsException("No ACMERIDE Account found")

    val userFullName: String?
        get() = accountManagerWrapper.firstAccount()?.let {
            accountManagerWrapper.getUserData(it, UserDataToSaveInAccountManager.FIRST_NAME.key) + " " +
                accountManagerWrapper.getUserData(it, UserDataToSaveInAccountManager.LAST_NAME.key)
        }

    /**
     * Throws when there is no account. A stored value that is not a number makes toInt throw, and
     * a missing value logs OnboardingSkipped and yields null.
     */
    val legalEntityId: Int?
        get() = accountManagerWrapper.getUserData(account, UserDataToSaveInAccountManager.LEGAL_ENTITY_ID.key)
            ?.toInt()
            ?: run {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.OnboardingSkipped)
                null
            }

    /**
     * Each access builds a new observable. switchMapSingle drops a pending lookup when the account
     * changes. A stored uuid is used directly; otherwise the legacy provider's value is saved on
     * the account, and any error yields an empty value.
     */
    val uniqueUserNameStream: Observable<Optional<String>>
        get() = this.accountStream.switchMapSingle { optional ->
            optional.value?.let {
                val uuid = accountManagerWrapper.getUserData(it, UserDataToSaveInAccountManager.USER_UNIQUE_ID.key)
                uuid
                    ?.let { it.toOptional() }
                    ?.let { Single.just(it) }
                    ?: legacyUserIdProvider.get().getUserUuid()
                        .doOnSuccess {
                            // This stores the value just fetched.
                            accountManagerWrapper.setUserData(account, UserDataToSaveInAccountManager.USER_UNIQUE_ID.key, it)
                        }
                        .map { it.toOptional() }
                        .onErrorReturn { Optional.empty<String>() }
            } ?: Single.just(Optional.empty<String>())
        }

    /**
     * Delegates directly, without checking account type or the streams.
     */
    fun hasAccounts(): Boolean = accountManagerWrapper.hasAccounts()

    companion object {

        // Lives in the companion object, so every instance shares this one thread.
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()

        // Seeds the account's user data at creation; the legal entity id is stored as text and
        // parsed back by legalEntityId.
        private fun buildBundle(accountType: String, personalData: PersonalData, uuid: String, legalEntityId: Int): Bundle =
            Bundle().apply {
                putString("accountType", accountType)
                putString("authAccount", personalData.email)
                putString(UserDataToSaveInAccountManager.USER_ID.key, personalData.email)
                putString(UserDataToSaveInAccountManager.LAST_NAME.key, personalData.lastName)
                putString(UserDataToSaveInAccountManager.FIRST_NAME.key, personalData.firstName)
                putString(UserDataToSaveInAccountManager.USER_UNIQUE_ID.key, uuid)
                putString(UserDataToSaveInAccountManager.LEGAL_ENTITY_ID.key, legalEntityId.toString())
            }

        // Keys under which per-account values are stored and read from the account manager.
        private enum class UserDataToSaveInAccountManager(val key: String) {
            USER_ID("user_id"),
            FIRST_NAME("first-name"),
            LAST_NAME("last-name"),
            LEGAL_ENTITY_ID("legal-entity-id"),
            USER_UNIQUE_ID("uuid")
        }
    }
}
