/*
 * A Dagger factory builds the libraries activity's injector wrapper, taking the members injector
 * from a provider.
 */
package legal

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

internal class LibrariesWebViewActivityInjectorFactory(
    private val injector: Provider<MembersInjector<LibrariesWebViewActivity>>
) : Factory<LibrariesWebViewActivityInjector> {
    /**
     * Each call asks the provider again and returns a new wrapper every time.
     */
    override fun get() = newInstance(injector.get())

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<LibrariesWebViewActivity>>):
            LibrariesWebViewActivityInjectorFactory {
            return LibrariesWebViewActivityInjectorFactory(injector)
        }

        // Builds the wrapper straight from an existing members injector, with no provider
        // involved.
        fun newInstance(injector: MembersInjector<LibrariesWebViewActivity>):
            LibrariesWebViewActivityInjector {
            return LibrariesWebViewActivityInjector(injector)
        }
    }
}
