/*
 * This Dagger factory builds a LanvoVexActivityInjector. get() asks the provider for a members
 * injector and wraps it, and the static helpers expose the same steps.
 */
package lanvoVex.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class LanvoVexActivityInjectorFactory(
    private val injector: Provider<@JvmSuppressWildcards MembersInjector<LanvoVexActivity>>
) :
    Factory<LanvoVexActivityInjector> {
    /**
     * The provider is called on each invocation and a new wrapper is allocated; nothing is cached
     * here.
     */
    override fun get(): LanvoVexActivityInjector =
        createInjector(injector = injector.get())
    companion object {
        fun createInjector(
            injector: MembersInjector<LanvoVexActivity>
        ): LanvoVexActivityInjector = LanvoVexActivityInjector(injector)
        @JvmStatic
        fun createFactory(
            injector: Provider<@JvmSuppressWildcards MembersInjector<LanvoVexActivity>>
        ): LanvoVexActivityInjectorFactory = LanvoVexActivityInjectorFactory(injector)
    }
}
