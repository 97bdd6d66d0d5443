/*
 * Dagger-style factory for a VehicleDetailsSource: get() pulls a UserAccountManager from its
 * provider, lets AccountModule.provideAccountInfo wrap it, and rejects a null result with
 * checkNotNull.
 */
package account

import app.config.VehicleDetailsSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AccountInfoProvider(
    private val module: AccountModule,
    private val userAccountManagerProvider: Provider<UserAccountManager>
) : Factory<VehicleDetailsSource> {
    /**
     * Every call resolves the provider again, and the module builds a new AccountInfoAdapter each
     * time.
     */
    override fun get() =
        provideAccountInfo(module, userAccountManagerProvider.get())

    companion object {
        @JvmStatic
        fun createProvider(
            module: AccountModule,
            userAccountManagerProvider: Provider<UserAccountManager>
        ) = AccountInfoProvider(module, userAccountManagerProvider)

        // Usable without a factory instance; a null module result throws a NullPointerException
        // carrying the message below.
        fun provideAccountInfo(
            module: AccountModule,
            userAccountManager: UserAccountManager
        ): VehicleDetailsSource = Preconditions.checkNotNull(
            module.provideAccountInfo(userAccountManager),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
