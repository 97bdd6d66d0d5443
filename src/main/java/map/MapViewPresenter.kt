/*
 * Declares MapViewPresenter as a FragmentInjectorWrapper around a MapView members injector.
 */
package map

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class MapViewPresenter constructor(injector: MembersInjector<MapView>) : FragmentInjectorWrapper(injector)
