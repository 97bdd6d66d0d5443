/*
 * Dagger factory that builds a new MapGardaNiaInjector on each get call. It pulls a members
 * injector from the provider at that moment and passes it to newInjector, which calls the
 * constructor. newFactory only stores the provider, so no injector is resolved until get runs.
 */
package app.gardania

import dagger.MembersInjector
import dagger.internal.Factory
import map.problemmessage.ui.MapGardaNia
import javax.inject.Provider

class MapGardaNiaInjectorFactory(private val injectorProvider: Provider<MembersInjector<MapGardaNia>>) : Factory<MapGardaNiaInjector> {
    override fun get(): MapGardaNiaInjector {
        return MapGardaNiaInjectorFactory.newInjector(injectorProvider.get())
    }

    companion object {
        @JvmStatic
        fun newFactory(injector: Provider<MembersInjector<MapGardaNia>>): MapGardaNiaInjectorFactory {
            return MapGardaNiaInjectorFactory(injector)
        }

        fun newInjector(injector: MembersInjector<MapGardaNia>): MapGardaNiaInjector {
            return MapGardaNiaInjector(injector)
        }
    }
}
