package account.deletion.external

import dagger.MembersInjector as Injector
import app.injection2.InjectorWrapper

/**
 * Wraps the activity's injector so it can be provided as a component.
 */
internal class AccountCancellationWebViewActivityComponent(
    injector: Injector<AccountCancellationWebViewActivity>
) : InjectorWrapper(injector) {

}
