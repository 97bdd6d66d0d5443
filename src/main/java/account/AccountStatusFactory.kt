/*
 * Dagger-style factory for a LoginStateObservable: get() resolves a UserAccountManager from its
 * provider, passes it to AccountModule.provideAccountStatus, and rejects a null result through
 * checkNotNull.
 */
package account

import app.webview.login.LoginStateObservable
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AccountStatusFactory(
    private val module: AccountModule,
    private val userAccountManagerProvider: Provider<UserAccountManager>
) : Factory<LoginStateObservable> {
    /**
     * Every call resolves the provider again and makes the module wrap the manager in a new
     * AccountStatusAdapter.
     */
    override fun get() =
        provideAccountStatus(module, userAccountManagerProvider.get())

    companion object {
        @JvmStatic
        fun createFactory(
            module: AccountModule,
            userAccountManagerProvider: Provider<UserAccountManager>
        ) = AccountStatusFactory(module, userAccountManagerProvider)

        // Works without a factory instance; checkNotNull turns a null module result into a
        // NullPointerException with the message below.
        fun provideAccountStatus(
            module: AccountModule,
            userAccountManager: UserAccountManager
        ): LoginStateObservable =
            Preconditions.checkNotNull(
                module.provideAccountStatus(userAccountManager),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
