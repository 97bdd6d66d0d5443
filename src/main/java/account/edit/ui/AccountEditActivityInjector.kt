/*
 * Wraps the activity's members injector in InjectorWrapper so it can be supplied as
 * AccountEditActivityInjector.
 */
package account.edit.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class AccountEditActivityInjector(injector: MembersInjector<AccountEditActivity>) : InjectorWrapper(injector)
