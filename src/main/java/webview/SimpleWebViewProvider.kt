/*
 * Supplies SimpleWebViewInjector to the dependency graph: get() resolves the members injector from
 * its provider and passes it to newInjector. That wraps it without caching, so every call returns
 * a new wrapper.
 */
package webview

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class SimpleWebViewProvider(private val injector: Provider<MembersInjector<SimpleWebViewImpl>>) : Factory<SimpleWebViewInjector> {
    override fun get() : SimpleWebViewInjector {
        return newInjector(injector.get())
    }

    companion object {
        @JvmStatic
                public fun create(injector: Provider<MembersInjector<SimpleWebViewImpl>>): SimpleWebViewProvider {
            return SimpleWebViewProvider(injector)
        }

                public fun newInjector(injector: MembersInjector<SimpleWebViewImpl>): SimpleWebViewInjector {
            return SimpleWebViewInjector(injector)
        }
    }
}
