/*
 * Dagger factory for AccountNotificationsApiClient: get() resolves both dependencies from their
 * providers and passes them to newClient, which calls the constructor directly.
 */
package account.notifications.data

import communication.net.AuthenticatedCallWrapper

class AccountNotificationsApiClientProvider(
    private val accountDataApi: javax.inject.Provider<AccountNotificationApi>,
    private val authenticatedCallWrapper: javax.inject.Provider<AuthenticatedCallWrapper>,
) : dagger.internal.Factory<AccountNotificationsApiClient> {
    /**
     * Each call builds a new client, so this factory itself caches nothing.
     */
    override fun get(): AccountNotificationsApiClient {
        return newClient(
            accountDataApi.get(),
            authenticatedCallWrapper.get()
        )
    }

    companion object {
        /**
         * Only stores the providers without resolving them, so nothing is created until get() is
         * called.
         */
        @JvmStatic
        fun create(
            accountDataApi: javax.inject.Provider<AccountNotificationApi>,
            authenticatedCallWrapper: javax.inject.Provider<AuthenticatedCallWrapper>,
        ): AccountNotificationsApiClientProvider =
            AccountNotificationsApiClientProvider(accountDataApi, authenticatedCallWrapper)

        fun newClient(
            accountDataApi: AccountNotificationApi,
            authenticatedCallWrapper: AuthenticatedCallWrapper,
        ): AccountNotificationsApiClient = AccountNotificationsApiClient(accountDataApi, authenticatedCallWrapper)
    }
}
