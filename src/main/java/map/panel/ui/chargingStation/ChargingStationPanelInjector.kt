/*
 * Wraps a ChargingStationPanel members injector in a FragmentInjectorWrapper type.
 */
package map.panel.ui.chargingStation

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

public class ChargingStationPanelInjector(
  injector: MembersInjector<ChargingStationPanel>,
) : FragmentInjectorWrapper(injector)
