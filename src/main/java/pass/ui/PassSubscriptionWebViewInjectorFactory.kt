package pass.ui

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class PassSubscriptionWebViewInjectorFactory(
    private val injector: Provider3<MembersInjector<PassSubscriptionWebViewActivity>>,
) : Factory2<PassSubscriptionWebViewInjector> {

    override fun get(): PassSubscriptionWebViewInjector = newInjector(injector.get())

    companion object {
        @JvmStatic
        fun create(
            injector: Provider3<MembersInjector<PassSubscriptionWebViewActivity>>,
        ): PassSubscriptionWebViewInjectorFactory =
            PassSubscriptionWebViewInjectorFactory(injector)

        fun newInjector(injector: MembersInjector<PassSubscriptionWebViewActivity>): PassSubscriptionWebViewInjector =
            PassSubscriptionWebViewInjector(injector)
    }
}
