package account

import app.config.VehicleDetailsSource
import dagger.internal.Factory as Factory2
import dagger.internal.Preconditions
import javax.inject.Provider as Provider3

class AccountInfoProvider(
    private val module: AccountModule,
    private val it: Provider3<UserAccountManager>
) : Factory2<VehicleDetailsSource> {
    /**
     * The manager is resolved on each get(), so a scoped provider decides sharing.
     */
    override fun get() =
        provideAccountInfo(module, it.get())

    companion object {
        @JvmStatic
        fun createProvider(
            module: AccountModule,
            it: Provider3<UserAccountManager>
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
