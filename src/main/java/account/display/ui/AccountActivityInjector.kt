/*
 * Wraps the AccountActivity members injector in the app's InjectorWrapper type.
 */
package account.display.ui

import app.injection2.InjectorWrapper

class AccountActivityInjector(injector: dagger.MembersInjector<AccountActivity>) :
    InjectorWrapper(injector)
