package account

import authenticator.AccountAuthenticator
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Produces the authenticator adapter; the manager comes from the provider on each get().
 */
class AccountCreationFactory(
    private val module: AccountModule,
    private val it: Provider<UserAccountManager>
) : Factory<AccountAuthenticator> {
    override fun get() =
        provideAccountCreation(module, it.get())

    companion object {
        @JvmStatic
        fun createFactory(
            module: AccountModule,
            it: Provider<UserAccountManager>
        ) = AccountCreationFactory(module, it)

        // checkNotNull guards the non-nullable return; a null module result throws instead of
        // escaping.
        fun provideAccountCreation(
            module: AccountModule,
            it: UserAccountManager
        ): AccountAuthenticator =
            Preconditions.checkNotNull(
                module.provideAccountCreation(it),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
