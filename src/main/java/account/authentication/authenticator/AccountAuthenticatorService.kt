/*
 * Hosts the account authenticator as an Android bound service. Constructing the service injects
 * the authenticator field, and binding returns that authenticator's binder.
 */
package account.authentication.authenticator

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.authenticator.AccountAuthenticator
import app.injection2.AnvilInjectorHolder as InjectorHolder
import scopes.ServiceScope

class AccountAuthenticatorService : Service() {

    /**
     * Set by the injection in init, so it is ready before onBind reads it; reading it before
     * injection throws.
     */
    lateinit var accountAuthenticator: AccountAuthenticator

    init {
        // Injects this service's dependencies as soon as it is constructed.
        InjectorHolder.anvilInjector.invoke(this, AccountAuthenticatorService::class.java, this, ServiceScope::class.java)
    }

    override fun onBind(intent: Intent): IBinder? {

        return accountAuthenticator.iBinder

    }

}
