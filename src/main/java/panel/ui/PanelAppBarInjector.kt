/*
 * Hands a PanelAppBarLayout members injector to FragmentInjectorWrapper and adds no behavior of
 * its own.
 */
package panel.ui

import app.injection2.FragmentInjectorWrapper
import dagger.MembersInjector
import map.panel.ui.PanelAppBarLayout

class PanelAppBarInjector(
  injector: MembersInjector<PanelAppBarLayout>
) : FragmentInjectorWrapper(injector) {

}
