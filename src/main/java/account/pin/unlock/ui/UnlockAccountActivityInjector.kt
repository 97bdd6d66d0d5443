/*
 * Wraps the activity's Dagger members injector in the app's InjectorWrapper type.
 */
package account.pin.unlock.ui

import app.injection2.InjectorWrapper
import dagger.MembersInjector

class UnlockAccountActivityInjector(
    injector: MembersInjector<UnlockAccountActivity>
) : InjectorWrapper(injector)
