package account

import app.webview.login.LoginStateObservable
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Same pattern as AccountInfoProvider, producing the login-state adapter.
 */
class AccountStatusFactory(
    private val module: AccountModule,
    private val it: Provider<UserAccountManager>
) : Factory<LoginStateObservable> {
    override fun get() =
        provideAccountStatus(module, it.get())

    companion object {
        @JvmStatic
        fun createFactory(
            module: AccountModule,
            it: Provider<UserAccountManager>
        ) = AccountStatusFactory(module, it)

        // A null binding fails fast here instead of surfacing later at a caller.
        fun provideAccountStatus(
            module: AccountModule,
            it: UserAccountManager
        ): LoginStateObservable =
            Preconditions.checkNotNull(
                module.provideAccountStatus(it),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
