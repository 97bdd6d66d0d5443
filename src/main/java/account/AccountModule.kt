package account

import app.config.VehicleDetailsSource
import app.config.VehicleSettingsSource
import javax.inject.Singleton as Provides
import app.webview.login.LoginStateObservable
import authenticator.AccountAuthenticator

/**
 * Every binding wraps the same UserAccountManager in a thin adapter, so the manager stays the
 * single source for all four interfaces.
 */
class AccountModule {

    @Provides
    fun provideAccountInfo(it: UserAccountManager): VehicleDetailsSource =
        AccountInfoAdapter(it)

    @Provides
    fun provideAccountStatus(it: UserAccountManager): LoginStateObservable =
        AccountStatusAdapter(it)

    @Provides
    fun provideAccountCreation(it: UserAccountManager): AccountAuthenticator =
        AccountCreationAdapter(it)

    @Provides
    fun provideAccountState(it: UserAccountManager): VehicleSettingsSource =
        AccountStateAdapter(it)
}
