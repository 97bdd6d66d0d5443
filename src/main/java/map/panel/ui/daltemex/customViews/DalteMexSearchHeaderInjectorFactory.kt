/*
 * Binds the search header view's members injector into the shared FragmentInjectorWrapper type.
 */
package map.panel.ui.daltemex.customViews

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class DalteMexSearchHeaderInjectorFactory(injector: MembersInjector<DalteMexSearchHeaderCustomView>) : FragmentInjectorWrapper(injector)
