/*
 * Wraps a Dagger members injector for MapGardaNia in a FragmentInjectorWrapper subclass.
 */
package app.gardania

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper
import map.problemmessage.ui.MapGardaNia

class MapGardaNiaInjector(injector: MembersInjector<MapGardaNia>) :
        FragmentInjectorWrapper(injector)
