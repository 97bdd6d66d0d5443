/*
 * Wraps the activity's members injector in an InjectorWrapper and adds nothing of its own.
 */
package account.deletion.external

import dagger.MembersInjector
import app.injection2.InjectorWrapper

internal class AccountCancellationWebViewActivityComponent(
    injector: MembersInjector<AccountCancellationWebViewActivity>
) : InjectorWrapper(injector) {

}
