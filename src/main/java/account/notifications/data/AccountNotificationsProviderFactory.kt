/*
 * Dagger factory for AccountNotificationsProvider, built from the user account manager, the
 * notifications API client, the confirmEmailFakeNotificationProvider and a scheduler. create()
 * only stores the four providers. get() resolves them in constructor order and forwards them to
 * newProvider, which calls the constructor.
 */
package account.notifications.data

import account.UserAccountManager

class AccountNotificationsProviderFactory(
    private val userAccountManager: javax.inject.Provider<UserAccountManager>,
    private val accountNotificationsApiClient: javax.inject.Provider<AccountNotificationsApiClient>,
    private val confirmEmailFakeNotificationProvider: javax.inject.Provider<AccountNotificationProvider>,
    private val timerScheduler: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>,
) : dagger.internal.Factory<AccountNotificationsProvider> {
    /**
     * Resolves all four providers on every call, so each call builds a new
     * AccountNotificationsProvider; this factory does no caching.
     */
    override fun get(): AccountNotificationsProvider {
        return newProvider(
            userAccountManager.get(),
            accountNotificationsApiClient.get(),
            confirmEmailFakeNotificationProvider.get(),
            timerScheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            userAccountManager: javax.inject.Provider<UserAccountManager>,
            accountNotificationsApiClient: javax.inject.Provider<AccountNotificationsApiClient>,
            confirmEmailFakeNotificationProvider: javax.inject.Provider<AccountNotificationProvider>,
            timerScheduler: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>,
        ): AccountNotificationsProviderFactory = AccountNotificationsProviderFactory(
            userAccountManager,
            accountNotificationsApiClient,
            confirmEmailFakeNotificationProvider,
            timerScheduler
        )

        /**
         * Can also be called directly with already-resolved instances, bypassing the providers.
         * The arguments go to the constructor in the same order.
         */
        fun newProvider(
            userAccountManager: UserAccountManager,
            accountNotificationsApiClient: AccountNotificationsApiClient,
            confirmEmailFakeNotificationProvider: AccountNotificationProvider,
            timerScheduler: io.reactivex.rxjava3.core.Scheduler,
        ): AccountNotificationsProvider = AccountNotificationsProvider(
            userAccountManager,
            accountNotificationsApiClient,
            confirmEmailFakeNotificationProvider,
            timerScheduler
        )
    }
}
