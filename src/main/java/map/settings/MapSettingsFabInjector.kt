/*
 * Wraps the MapSettingsFab members injector in a FragmentInjectorWrapper and adds no behavior of
 * its own.
 */
package map.settings

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class MapSettingsFabInjector (injector:
    MembersInjector<MapSettingsFab>) : FragmentInjectorWrapper(injector)
