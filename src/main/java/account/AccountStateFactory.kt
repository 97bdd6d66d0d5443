package account

import app.config.VehicleSettingsSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Each get() resolves the manager again and wraps it in a new settings adapter.
 */
class AccountStateFactory(
    private val module: AccountModule,
    private val it: Provider<UserAccountManager>
) : Factory<VehicleSettingsSource> {
    override fun get() =
        provideAccountState(module, it.get())

    companion object {
        @JvmStatic
        fun createFactory(
            module: AccountModule,
            it: Provider<UserAccountManager>
        ) = AccountStateFactory(module, it)

        // Null from provideAccountState throws with the fixed @Provides message.
        fun provideAccountState(
            module: AccountModule,
            it: UserAccountManager
        ): VehicleSettingsSource =
            Preconditions.checkNotNull(
                module.provideAccountState(it),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
