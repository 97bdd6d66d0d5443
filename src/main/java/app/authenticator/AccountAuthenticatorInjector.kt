/*
 * Members injector that sets the accountAuthenticator property of an AccountAuthenticatorService.
 * injectMembers resolves the provider on each call and delegates to injectAuthenticator, which
 * does the plain property assignment.
 */
package app.authenticator

import account.authentication.authenticator.AccountAuthenticatorService
import dagger.MembersInjector
import javax.inject.Provider

class AccountAuthenticatorInjector(
    private val accountAuthenticator: Provider<AccountAuthenticator>)
    : MembersInjector<AccountAuthenticatorService> {
    override fun injectMembers(instance: AccountAuthenticatorService) {
        injectAuthenticator(instance, accountAuthenticator.get())
    }

    companion object {
        @JvmStatic
        fun create(accountAuthenticator: Provider<AccountAuthenticator>): MembersInjector<AccountAuthenticatorService> {
            return AccountAuthenticatorInjector(accountAuthenticator)
        }

        /**
         * Can be used directly when an authenticator is already at hand, without a provider.
         */
        fun injectAuthenticator(instance: AccountAuthenticatorService,
            accountAuthenticator: AccountAuthenticator) {
            instance.accountAuthenticator = accountAuthenticator
        }
    }
}
