package map.panel.ui.vehicle

import dagger.MembersInjector as b_2
import app.injection2.FragmentInjectorWrapper

/**
 * Adds no behaviour of its own; it only fixes the injected type of FragmentInjectorWrapper to
 * VehiclePanel.
 */
class VehiclePanelController(injector: b_2<VehiclePanel>) :
    FragmentInjectorWrapper(injector)
