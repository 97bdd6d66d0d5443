package account

import app.config.VehicleDetailsSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AccountInfoProvider(
    private val module: AccountModule,
    private val it: Provider<UserAccountManager>
) : Factory<VehicleDetailsSource> {
    /**
     * The manager is resolved on each get(), so a scoped provider decides sharing.
     */
    override fun get() =
        provideAccountInfo(module, it.get())

    companion object {
        @JvmStatic
        fun createProvider(
            module: AccountModule,
            it: Provider<UserAccountManager>
        ) = AccountInfoProvider(module, it)

        // checkNotNull turns a null from the module into an immediate failure with a fixed
        // message.
        fun provideAccountInfo(
            module: AccountModule,
            it: UserAccountManager
        ): VehicleDetailsSource = Preconditions.checkNotNull(
            module.provideAccountInfo(it),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
