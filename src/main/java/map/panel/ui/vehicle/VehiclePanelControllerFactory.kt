/*
 * Implements Dagger's Factory for VehiclePanelController by holding a Provider of the VehiclePanel
 * members injector and resolving it on each get.
 */
package map.panel.ui.vehicle

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class VehiclePanelControllerFactory(
    private val injector: Provider<MembersInjector<VehiclePanel>>
) : Factory<VehiclePanelController> {

    override fun get(): VehiclePanelController {
        // The provider is resolved on every call, so each get returns a new controller.
        return newController(injector.get())
    }

    companion object {

        @JvmStatic
        fun create(injector: Provider<MembersInjector<VehiclePanel>>): VehiclePanelControllerFactory {
            return VehiclePanelControllerFactory(injector)
        }

        fun newController(injector: MembersInjector<VehiclePanel>): VehiclePanelController {
            return VehiclePanelController(injector)
        }
    }
}
