/*
 * Supplies VelmetroRefundWebViewInjector to the dependency graph. create builds the factory from a
 * provider of the members injector.
 */
package webview

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Each get() resolves the members injector and wraps it in a fresh VelmetroRefundWebViewInjector.
 */
class VelmetroRefundWebViewProvider(private val injector: Provider<MembersInjector<VelmetroRefundWebView>>) : Factory<VelmetroRefundWebViewInjector> {
    override fun get() : VelmetroRefundWebViewInjector {
        return newInjector(injector.get())
    }

    companion object {
        @JvmStatic
                public fun create(injector: Provider<MembersInjector<VelmetroRefundWebView>>): VelmetroRefundWebViewProvider {
            return VelmetroRefundWebViewProvider(injector)
        }

                /**
                 * Can be called directly when a resolved members injector is already at hand,
                 * skipping the provider.
                 */
                public fun newInjector(injector: MembersInjector<VelmetroRefundWebView>): VelmetroRefundWebViewInjector {
            return VelmetroRefundWebViewInjector(injector)
        }
    }
}
