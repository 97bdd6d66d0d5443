/*
 * Dagger-style factory for a VehicleSettingsSource: get() takes a UserAccountManager from its
 * provider, passes it to AccountModule.provideAccountState, and uses checkNotNull so a null result
 * fails at once.
 */
package account

import app.config.VehicleSettingsSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AccountStateFactory(
    private val module: AccountModule,
    private val userAccountManagerProvider: Provider<UserAccountManager>
) : Factory<VehicleSettingsSource> {
    /**
     * Each call resolves the provider again and gets a new AccountStateAdapter from the module.
     */
    override fun get() =
        provideAccountState(module, userAccountManagerProvider.get())

    companion object {
        @JvmStatic
        fun createFactory(
            module: AccountModule,
            userAccountManagerProvider: Provider<UserAccountManager>
        ) = AccountStateFactory(module, userAccountManagerProvider)

        // Static path that needs no factory instance; if the module returns null, checkNotNull
        // throws a NullPointerException with this message.
        fun provideAccountState(
            module: AccountModule,
            userAccountManager: UserAccountManager
        ): VehicleSettingsSource =
            Preconditions.checkNotNull(
                module.provideAccountState(userAccountManager),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
