package account.notifications.data

import account.UserAccountManager

/**
 * Each get() builds a new AccountNotificationsProvider, pulling the user account manager, API
 * client, confirm-email notification provider and timer scheduler from their providers at that
 * moment.
 */
class AccountNotificationsProviderFactory(
    private val userAccountManager: qa.a_2<UserAccountManager>,
    private val accountNotificationsApiClient: qa.a_2<AccountNotificationsApiClient>,
    private val confirmEmailFakeNotificationProvider: qa.a_2<AccountNotificationProvider>,
    private val timerScheduler: qa.a_2<fa.v_2>,
) : h7.e_2<AccountNotificationsProvider> {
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
            userAccountManager: qa.a_2<UserAccountManager>,
            accountNotificationsApiClient: qa.a_2<AccountNotificationsApiClient>,
            confirmEmailFakeNotificationProvider: qa.a_2<AccountNotificationProvider>,
            timerScheduler: qa.a_2<fa.v_2>,
        ): AccountNotificationsProviderFactory = AccountNotificationsProviderFactory(
            userAccountManager,
            accountNotificationsApiClient,
            confirmEmailFakeNotificationProvider,
            timerScheduler
        )

        /**
         * Builds the provider directly from dependencies that are already resolved, in the same
         * argument order as the constructor.
         */
        fun newProvider(
            userAccountManager: UserAccountManager,
            accountNotificationsApiClient: AccountNotificationsApiClient,
            confirmEmailFakeNotificationProvider: AccountNotificationProvider,
            timerScheduler: fa.v_2,
        ): AccountNotificationsProvider = AccountNotificationsProvider(
            userAccountManager,
            accountNotificationsApiClient,
            confirmEmailFakeNotificationProvider,
            timerScheduler
        )
    }
}
