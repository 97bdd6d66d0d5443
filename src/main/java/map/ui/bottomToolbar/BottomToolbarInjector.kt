/*
 * Adapts the BottomToolbar members injector to the FragmentInjectorWrapper type by passing it
 * straight to the superclass.
 */
package map.ui.bottomToolbar

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class BottomToolbarInjector(injector: MembersInjector<BottomToolbar>) :
    FragmentInjectorWrapper(injector)
