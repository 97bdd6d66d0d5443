package app.gardania

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import map.problemmessage.ui.MapGardaNia
import javax.inject.Provider as Provider3

/**
 * Produces a fresh wrapper per get(), resolving the members injector from its provider each time.
 */
class MapGardaNiaInjectorFactory(private val injectorProvider: Provider3<MembersInjector<MapGardaNia>>) : Factory2<MapGardaNiaInjector> {
    override fun get(): MapGardaNiaInjector {
        return MapGardaNiaInjectorFactory.newInjector(injectorProvider.get())
    }

    companion object {
        /**
         * JvmStatic exposes newFactory as a static method for Java callers.
         */
        @JvmStatic
        fun newFactory(injector: Provider3<MembersInjector<MapGardaNia>>): MapGardaNiaInjectorFactory {
            return MapGardaNiaInjectorFactory(injector)
        }

        /**
         * Kept separate from get() so an injector can be built from an already-resolved members
         * injector.
         */
        fun newInjector(injector: MembersInjector<MapGardaNia>): MapGardaNiaInjector {
            return MapGardaNiaInjector(injector)
        }
    }
}
