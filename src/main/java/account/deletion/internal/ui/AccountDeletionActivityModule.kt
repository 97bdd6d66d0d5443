/*
 * Wraps the activity's members injector in an InjectorWrapper.
 */
package account.deletion.internal.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class AccountDeletionActivityModule(
  injector: MembersInjector<AccountDeletionActivity>
) : InjectorWrapper(injector)
