/*
 * Factory that resolves the activity's MembersInjector from its provider on every get() and wraps
 * it in a new PassSubscriptionWebViewInjector. create builds the factory, and newInjector does the
 * wrapping for callers that already hold an injector.
 */
package pass.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class PassSubscriptionWebViewInjectorFactory(
    private val injector: Provider<MembersInjector<PassSubscriptionWebViewActivity>>,
) : Factory<PassSubscriptionWebViewInjector> {

    override fun get(): PassSubscriptionWebViewInjector = newInjector(injector.get())

    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<PassSubscriptionWebViewActivity>>,
        ): PassSubscriptionWebViewInjectorFactory =
            PassSubscriptionWebViewInjectorFactory(injector)

        fun newInjector(injector: MembersInjector<PassSubscriptionWebViewActivity>): PassSubscriptionWebViewInjector =
            PassSubscriptionWebViewInjector(injector)
    }
}
