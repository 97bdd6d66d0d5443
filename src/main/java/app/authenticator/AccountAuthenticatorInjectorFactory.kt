/*
 * Factory that wraps the members injector for AccountAuthenticatorService in a
 * OneTimeRadarEventPresenter. get resolves the injector provider on every call and passes it to
 * newInstance, so each call yields a new wrapper; create only stores the provider.
 */
package app.authenticator

import account.authentication.authenticator.AccountAuthenticatorService
import factories.Factory
import dagger.MembersInjector
import providers.Provider

class AccountAuthenticatorInjectorFactory(
    private val injector: Provider<MembersInjector<AccountAuthenticatorService>>)
    : Factory<OneTimeRadarEventPresenter> {

    override fun get(): OneTimeRadarEventPresenter {
        return newInstance(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<AccountAuthenticatorService>>): AccountAuthenticatorInjectorFactory {
            return AccountAuthenticatorInjectorFactory(injector)
        }

        fun newInstance(injector: MembersInjector<AccountAuthenticatorService>): OneTimeRadarEventPresenter {
            return OneTimeRadarEventPresenter(injector)
        }
    }
}
