/*
 * Acts as a Dagger factory that builds a LoyaltyWebviewActivityInjector from a provider of the
 * activity's members injector.
 */
package feature.loyalty.webview.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class LoyaltyWebviewActivityInjectorFactory(
    private val injector: Provider<MembersInjector<LoyaltyWebviewActivity>>,
) : Factory<LoyaltyWebviewActivityInjector> {

    override fun get(): LoyaltyWebviewActivityInjector {
        // Each call resolves the provider again and returns a new wrapper. Nothing is cached here.
        return newInstance(injector.get())
    }

    companion object {
        fun newInstance(injector: MembersInjector<LoyaltyWebviewActivity>): LoyaltyWebviewActivityInjector {
            return LoyaltyWebviewActivityInjector(
                injector
            )
        }

        @JvmStatic
        fun create(injector: Provider<MembersInjector<LoyaltyWebviewActivity>>): LoyaltyWebviewActivityInjectorFactory {
            return LoyaltyWebviewActivityInjectorFactory(injector)
        }
    }
}
