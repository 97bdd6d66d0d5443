/*
 * Wraps a BaseVehiclePanelView members injector in FragmentInjectorWrapper and adds no behaviour.
 */
package map.panel.ui.vehicle

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class VehiclePanelViewInjector(injector: MembersInjector<BaseVehiclePanelView>) :
    FragmentInjectorWrapper(injector)
