/*
 * Adapts the panel's members injector to the FragmentInjectorWrapper type.
 */
package map.panel.ui.daltemex

import app.injection2.FragmentInjectorWrapper
import dagger.MembersInjector

internal class DaltemexPanelInjector(injector: MembersInjector<DaltemexPanel>) : FragmentInjectorWrapper(injector)
