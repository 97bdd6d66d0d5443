/*
 * Activity injector wrapper for AccountAuthenticatorService that only passes the members injector
 * to its base class constructor.
 */
package app.authenticator

import account.authentication.authenticator.AccountAuthenticatorService
import dagger.MembersInjector
import app.injection2.ActivityInjectorWrapper

class OneTimeRadarEventPresenter(injector: MembersInjector<AccountAuthenticatorService>) : ActivityInjectorWrapper<AccountAuthenticatorService>(injector)
