/*
 * Supplies GeneralPurposeDeeplinkWebViewInjector to the dependency graph: get() resolves the
 * members injector from its provider and hands it to newInjector. Nothing is cached, so each get()
 * builds a new wrapper.
 */
package webview

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class GeneralPurposeDeeplinkWebViewProvider(private val injector: Provider<MembersInjector<GeneralPurposeDeeplinkWebview>>) : Factory<GeneralPurposeDeeplinkWebViewInjector> {
    override fun get() : GeneralPurposeDeeplinkWebViewInjector {
        return newInjector(injector.get())
    }

    companion object {
        @JvmStatic
                public fun create(injector: Provider<MembersInjector<GeneralPurposeDeeplinkWebview>>): GeneralPurposeDeeplinkWebViewProvider {
            return GeneralPurposeDeeplinkWebViewProvider(injector)
        }

                /**
                 * Can be called directly when a members injector is already at hand, skipping the
                 * provider.
                 */
                public fun newInjector(injector: MembersInjector<GeneralPurposeDeeplinkWebview>): GeneralPurposeDeeplinkWebViewInjector {
            return GeneralPurposeDeeplinkWebViewInjector(injector)
        }
    }
}
