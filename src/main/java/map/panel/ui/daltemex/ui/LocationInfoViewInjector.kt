/*
 * Supplies Dagger's member injector for LocationInfoView wrapped in a FragmentInjectorWrapper.
 */
package map.panel.ui.daltemex.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper
import javax.inject.Inject

class LocationInfoViewInjector @Inject constructor(injector: MembersInjector<LocationInfoView>) : FragmentInjectorWrapper(injector)
