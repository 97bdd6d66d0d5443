/*
 * Wraps a members injector for the reserved vehicle panel view.
 */
package map.panel.ui.vehicle.reserved

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class ReservedVehiclePanelScope(
    injector: MembersInjector<ReservedVehiclePanelView>,
) : FragmentInjectorWrapper(injector)
