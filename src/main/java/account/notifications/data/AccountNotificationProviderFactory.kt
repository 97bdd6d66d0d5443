package account.notifications.data

import account.JwtAuthPayloadSource
import account.UserAccountManager
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class AccountNotificationProviderFactory(
    private val jwtPayloadProvider: Provider3<JwtAuthPayloadSource>,
    private val accountController: Provider3<UserAccountManager>
): Factory2<AccountNotificationProvider> {
    /**
     * Each call pulls fresh dependencies from the providers and builds a new instance; nothing is
     * cached here.
     */
    override fun get(): AccountNotificationProvider =
        newProvider(jwtPayloadProvider.get(), accountController.get())

    companion object {
        @JvmStatic
        fun create(jwtPayloadProvider: Provider3<JwtAuthPayloadSource>, accountController: Provider3<UserAccountManager>) =
            AccountNotificationProviderFactory(jwtPayloadProvider, accountController)

        // Builds directly from ready dependencies, bypassing the providers, for callers that
        // already hold them.
        fun newProvider(jwtPayloadProvider: JwtAuthPayloadSource, accountController: UserAccountManager) =
            AccountNotificationProvider(jwtPayloadProvider, accountController)
    }
}
