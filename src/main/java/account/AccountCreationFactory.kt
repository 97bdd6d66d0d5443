/*
 * Dagger-style factory for an AccountAuthenticator: get() asks its provider for a
 * UserAccountManager and hands it to AccountModule.provideAccountCreation, and checkNotNull
 * rejects a null result.
 */
package account

import authenticator.AccountAuthenticator
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AccountCreationFactory(
    private val module: AccountModule,
    private val userAccountManagerProvider: Provider<UserAccountManager>
) : Factory<AccountAuthenticator> {
    /**
     * Each call asks the provider for a manager and makes the module build a new
     * AccountCreationAdapter, so any reuse depends on the provider or on scoping around this
     * factory.
     */
    override fun get() =
        provideAccountCreation(module, userAccountManagerProvider.get())

    companion object {
        @JvmStatic
        fun createFactory(
            module: AccountModule,
            userAccountManagerProvider: Provider<UserAccountManager>
        ) = AccountCreationFactory(module, userAccountManagerProvider)

        // Static path that works without a factory instance; checkNotNull throws a
        // NullPointerException with this message if the module returns null.
        fun provideAccountCreation(
            module: AccountModule,
            userAccountManager: UserAccountManager
        ): AccountAuthenticator =
            Preconditions.checkNotNull(
                module.provideAccountCreation(userAccountManager),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
