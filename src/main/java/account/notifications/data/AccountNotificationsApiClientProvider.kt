package account.notifications.data

import communication.net.AuthenticatedCallWrapper

/**
 * Supplies a new client on each get(), resolving both dependencies at that moment.
 */
class AccountNotificationsApiClientProvider(
    private val accountDataApi: qa.a_2<AccountNotificationApi>,
    private val authenticatedCallWrapper: qa.a_2<AuthenticatedCallWrapper>,
) : h7.e_2<AccountNotificationsApiClient> {
    override fun get(): AccountNotificationsApiClient {
        return newClient(
            accountDataApi.get(),
            authenticatedCallWrapper.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            accountDataApi: qa.a_2<AccountNotificationApi>,
            authenticatedCallWrapper: qa.a_2<AuthenticatedCallWrapper>,
        ): AccountNotificationsApiClientProvider =
            AccountNotificationsApiClientProvider(accountDataApi, authenticatedCallWrapper)

        /**
         * Builds the client directly from dependencies that are already resolved.
         */
        fun newClient(
            accountDataApi: AccountNotificationApi,
            authenticatedCallWrapper: AuthenticatedCallWrapper,
        ): AccountNotificationsApiClient = AccountNotificationsApiClient(accountDataApi, authenticatedCallWrapper)
    }
}
