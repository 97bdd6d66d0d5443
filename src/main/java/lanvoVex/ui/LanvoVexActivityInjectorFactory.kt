package lanvoVex.ui

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

class LanvoVexActivityInjectorFactory(
    private val injector: Provider3<@JvmSuppressWildcards MembersInjector<LanvoVexActivity>>
) :
    Factory2<LanvoVexActivityInjector> {
    /**
     * Each call pulls a fresh members injector from the provider.
     */
    override fun get(): LanvoVexActivityInjector =
        createInjector(injector = injector.get())
    companion object {
        // Builds the wrapper directly from an already resolved members injector.
        fun createInjector(
            injector: MembersInjector<LanvoVexActivity>
        ): LanvoVexActivityInjector = LanvoVexActivityInjector(injector)
        // Static entry point for building the factory from a provider.
        @JvmStatic
        fun createFactory(
            injector: Provider3<@JvmSuppressWildcards MembersInjector<LanvoVexActivity>>
        ): LanvoVexActivityInjectorFactory = LanvoVexActivityInjectorFactory(injector)
    }
}
