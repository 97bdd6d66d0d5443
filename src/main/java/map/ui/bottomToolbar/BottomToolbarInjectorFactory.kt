/*
 * Builds a BottomToolbarInjector each time get is called, using whatever members injector the
 * stored Provider returns at that moment.
 */
package map.ui.bottomToolbar

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class BottomToolbarInjectorFactory(
    private val injector: Provider<MembersInjector<BottomToolbar>>
) : Factory<BottomToolbarInjector> {

    override fun get(): BottomToolbarInjector {
        // The provider is resolved here rather than in the constructor, so the members injector is
        // obtained only when an injector is actually requested.
        return Creator.newInstance(injector.get())
    }

    companion object Creator {

        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<BottomToolbar>>
        ): BottomToolbarInjectorFactory = BottomToolbarInjectorFactory(injector)

        /**
         * A direct construction path for callers that already hold a members injector and need no
         * Provider.
         */
        fun newInstance(
            injector: MembersInjector<BottomToolbar>
        ): BottomToolbarInjector = BottomToolbarInjector(injector)
    }
}
