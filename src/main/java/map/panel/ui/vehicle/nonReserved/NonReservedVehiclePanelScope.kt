/*
 * Wraps a members injector for the non-reserved vehicle panel view.
 */
package map.panel.ui.vehicle.nonReserved

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class NonReservedVehiclePanelScope(
    injector: MembersInjector<NonReservedVehiclePanelView>,
) : FragmentInjectorWrapper(injector)
