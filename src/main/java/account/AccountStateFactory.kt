package account

import app.config.VehicleSettingsSource
import dagger.internal.Factory as Factory2
import dagger.internal.Preconditions
import javax.inject.Provider as Provider3

/**
 * Each get() resolves the manager again and wraps it in a new settings adapter.
 */
class AccountStateFactory(
    private val module: AccountModule,
    private val it: Provider3<UserAccountManager>
) : Factory2<VehicleSettingsSource> {
    override fun get() =
        provideAccountState(module, it.get())

    companion object {
        @JvmStatic
        fun createFactory(
            module: AccountModule,
            it: Provider3<UserAccountManager>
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
