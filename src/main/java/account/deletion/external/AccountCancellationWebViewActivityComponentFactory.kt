package account.deletion.external

import dagger.internal.Factory as InstanceFactory
import dagger.MembersInjector as Injector
import javax.inject.Provider as InstanceProvider

internal class AccountCancellationWebViewActivityComponentFactory(
    private val injector: InstanceProvider<Injector<AccountCancellationWebViewActivity>>
) : InstanceFactory<AccountCancellationWebViewActivityComponent> {

    /**
     * Builds a new component from a fresh injector on each call, with no caching.
     */
    override fun get(): AccountCancellationWebViewActivityComponent = newInstance(injector.get())

    companion object {

        // JvmStatic lets Java callers use create without the Companion reference.
        @JvmStatic
        fun create(
            injector: InstanceProvider<Injector<AccountCancellationWebViewActivity>>
        ): AccountCancellationWebViewActivityComponentFactory =
            AccountCancellationWebViewActivityComponentFactory(injector)

        // Direct construction path that bypasses the provider when an injector is already at hand.
        fun newInstance(
            injector: Injector<AccountCancellationWebViewActivity>
        ): AccountCancellationWebViewActivityComponent =
            AccountCancellationWebViewActivityComponent(injector)

    }

}
