/*
 * Dagger-style factory that builds AccountAuthenticator from six providers. create only stores the
 * providers. get resolves each provider at call time and passes the results, in constructor order,
 * to newInstance, which calls the constructor directly. Each get call therefore constructs a new
 * AccountAuthenticator.
 */
package app.authenticator

import android.content.Context
import app.config.PersonalDataProvider
import app.config.TripNavigator
import dagger.internal.Factory
import javax.inject.Provider
import authentication.session.SessionTokenProvider
import authenticator.AccountAuthenticator as UserAccount

class AccountAuthenticatorFactory(
    private val context: Provider<Context>,
    private val personalData: Provider<PersonalDataProvider>,
    private val authTokenProvider: Provider<SessionTokenProvider>,
    private val userAccount: Provider<UserAccount>,
    private val manager: Provider<AccountManager>,
    private val mainFlow: Provider<TripNavigator>)
    : Factory<AccountAuthenticator> {

    /**
     * Providers are resolved here rather than in the constructor, so dependencies are looked up on
     * every call.
     */
    override fun get(): AccountAuthenticator {
        return newInstance(context.get(), personalData.get(),
            authTokenProvider.get(), userAccount.get(),
            manager.get(), mainFlow.get())
    }

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>, personalData: Provider<PersonalDataProvider>,
            authTokenProvider: Provider<SessionTokenProvider>, userAccount: Provider<UserAccount>,
            manager: Provider<AccountManager>, mainFlow: Provider<TripNavigator>): AccountAuthenticatorFactory {
            return AccountAuthenticatorFactory(context, personalData, authTokenProvider,
                userAccount, manager, mainFlow)
        }

        /**
         * Skips the providers, for callers that already hold the dependencies.
         */
        fun newInstance(context: Context, personalData: PersonalDataProvider,
            authTokenProvider: SessionTokenProvider, userAccount: UserAccount,
            manager: AccountManager, mainFlow: TripNavigator): AccountAuthenticator {
            return AccountAuthenticator(context, personalData, authTokenProvider, userAccount, manager, mainFlow)
        }
    }
}
