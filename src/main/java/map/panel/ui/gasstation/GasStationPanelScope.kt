/*
 * Hands the GasStationPanel members injector unchanged to the FragmentInjectorWrapper base class.
 */
package map.panel.ui.gasstation

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

internal class GasStationPanelScope(injector: MembersInjector<GasStationPanel>) :
    FragmentInjectorWrapper(injector) {
}
