package account

import app.webview.login.LoginStateObservable
import dagger.internal.Factory as Factory2
import dagger.internal.Preconditions
import javax.inject.Provider as Provider3

/**
 * Same pattern as AccountInfoProvider, producing the login-state adapter.
 */
class AccountStatusFactory(
    private val module: AccountModule,
    private val it: Provider3<UserAccountManager>
) : Factory2<LoginStateObservable> {
    override fun get() =
        provideAccountStatus(module, it.get())

    companion object {
        @JvmStatic
        fun createFactory(
            module: AccountModule,
            it: Provider3<UserAccountManager>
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
