/*
 * Dagger-style factory for AccountNotificationProvider. get resolves both injected providers at
 * call time and passes the results to newProvider, so each get call constructs a fresh instance.
 */
package account.notifications.data

import account.JwtAuthPayloadSource
import account.UserAccountManager
import dagger.internal.Factory
import javax.inject.Provider

class AccountNotificationProviderFactory(
    private val jwtPayloadProvider: Provider<JwtAuthPayloadSource>,
    private val accountController: Provider<UserAccountManager>
): Factory<AccountNotificationProvider> {
    override fun get(): AccountNotificationProvider =
        newProvider(jwtPayloadProvider.get(), accountController.get())

    companion object {
        // @JvmStatic lets Java callers call create directly on the factory class.
        @JvmStatic
        fun create(jwtPayloadProvider: Provider<JwtAuthPayloadSource>, accountController: Provider<UserAccountManager>) =
            AccountNotificationProviderFactory(jwtPayloadProvider, accountController)

        fun newProvider(jwtPayloadProvider: JwtAuthPayloadSource, accountController: UserAccountManager) =
            AccountNotificationProvider(jwtPayloadProvider, accountController)
    }
}
