/*
 * Factory for the activity's injector wrapper. create stores a provider, and each get takes a
 * members injector from that provider and wraps it through newInstance.
 */
package account.deletion.external

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

internal class AccountCancellationWebViewActivityComponentFactory(
    private val injector: Provider<MembersInjector<AccountCancellationWebViewActivity>>
) : Factory<AccountCancellationWebViewActivityComponent> {

    /**
     * Reads the provider on every call, so each get returns a new wrapper.
     */
    override fun get(): AccountCancellationWebViewActivityComponent = newInstance(injector.get())

    companion object {

        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<AccountCancellationWebViewActivity>>
        ): AccountCancellationWebViewActivityComponentFactory =
            AccountCancellationWebViewActivityComponentFactory(injector)

        fun newInstance(
            injector: MembersInjector<AccountCancellationWebViewActivity>
        ): AccountCancellationWebViewActivityComponent =
            AccountCancellationWebViewActivityComponent(injector)

    }

}
