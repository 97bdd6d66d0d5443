/*
 * Wraps the members injector for MapProgressBarView in FragmentInjectorWrapper.
 */
package map.progress

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class MapProgressBarViewAndroidInjector(injector: MembersInjector<MapProgressBarView>) :
        FragmentInjectorWrapper(injector)
