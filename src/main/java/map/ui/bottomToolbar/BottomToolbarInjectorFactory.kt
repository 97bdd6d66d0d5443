package map.ui.bottomToolbar

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class BottomToolbarInjectorFactory(
    private val injector: Provider3<MembersInjector<BottomToolbar>>
) : Factory2<BottomToolbarInjector> {

    /**
     * Each call asks the provider again, so a fresh injector wraps whatever the provider currently
     * yields.
     */
    override fun get(): BottomToolbarInjector {
        return Creator.newInstance(injector.get())
    }

    /**
     * Static entry points: `create` keeps the provider for later lookups, `newInstance` builds
     * directly from a resolved injector.
     */
    companion object Creator {

        @JvmStatic
        fun create(
            injector: Provider3<MembersInjector<BottomToolbar>>
        ): BottomToolbarInjectorFactory = BottomToolbarInjectorFactory(injector)

        fun newInstance(
            injector: MembersInjector<BottomToolbar>
        ): BottomToolbarInjector = BottomToolbarInjector(injector)
    }
}
