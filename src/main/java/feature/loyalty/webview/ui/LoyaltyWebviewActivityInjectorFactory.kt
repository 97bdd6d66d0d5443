package feature.loyalty.webview.ui

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

class LoyaltyWebviewActivityInjectorFactory(
    private val injector: Provider3<MembersInjector<LoyaltyWebviewActivity>>,
) : Factory2<LoyaltyWebviewActivityInjector> {

    override fun get(): LoyaltyWebviewActivityInjector {
        return newInstance(injector.get())
    }

    companion object {
        fun newInstance(injector: MembersInjector<LoyaltyWebviewActivity>): LoyaltyWebviewActivityInjector {
            return LoyaltyWebviewActivityInjector(
                injector
            )
        }

        @JvmStatic
        fun create(injector: Provider3<MembersInjector<LoyaltyWebviewActivity>>): LoyaltyWebviewActivityInjectorFactory {
            return LoyaltyWebviewActivityInjectorFactory(injector)
        }
    }
}
