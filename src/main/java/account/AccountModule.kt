/*
 * Binds one UserAccountManager to four interfaces by wrapping it in a matching adapter for each;
 * the factories in this package call these methods and null-check their results.
 */
package account

import app.config.VehicleDetailsSource
import app.config.VehicleSettingsSource
import javax.inject.Singleton
import app.webview.login.LoginStateObservable
import authenticator.AccountAuthenticator

class AccountModule {

    /**
     * The Singleton annotation caches nothing by itself; each call of any method here returns a
     * new adapter around the given manager.
     */
    @Singleton
    fun provideAccountInfo(it: UserAccountManager): VehicleDetailsSource =
        AccountInfoAdapter(it)

    @Singleton
    fun provideAccountStatus(it: UserAccountManager): LoginStateObservable =
        AccountStatusAdapter(it)

    @Singleton
    fun provideAccountCreation(it: UserAccountManager): AccountAuthenticator =
        AccountCreationAdapter(it)

    @Singleton
    fun provideAccountState(it: UserAccountManager): VehicleSettingsSource =
        AccountStateAdapter(it)
}
