/*
 * Passes a VehiclePanel members injector to FragmentInjectorWrapper, adding nothing else.
 */
package map.panel.ui.vehicle

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class VehiclePanelController(injector: MembersInjector<VehiclePanel>) :
    FragmentInjectorWrapper(injector)
