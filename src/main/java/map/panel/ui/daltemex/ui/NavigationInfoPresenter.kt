/*
 * Wraps a NavigationInfoView members injector in FragmentInjectorWrapper.
 */
package map.panel.ui.daltemex.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class NavigationInfoPresenter(injector: MembersInjector<NavigationInfoView>) :
    FragmentInjectorWrapper(injector)
