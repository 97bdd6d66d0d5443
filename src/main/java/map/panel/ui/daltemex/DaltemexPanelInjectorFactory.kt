/*
 * Dagger factory that builds a DaltemexPanelInjector on demand, taking the members injector from
 * its provider at that time.
 */
package map.panel.ui.daltemex

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

internal class DaltemexPanelInjectorFactory(private val injector: Provider<MembersInjector<DaltemexPanel>>) :
    Factory<DaltemexPanelInjector> {

    /**
     * Nothing is cached: each get builds a new wrapper around whatever the provider returns.
     */
    override fun get(): DaltemexPanelInjector =
        createInjector(injector.get())

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<DaltemexPanel>>): DaltemexPanelInjectorFactory =
            DaltemexPanelInjectorFactory(injector)

        fun createInjector(injector: MembersInjector<DaltemexPanel>): DaltemexPanelInjector =
            DaltemexPanelInjector(injector)
    }
}
