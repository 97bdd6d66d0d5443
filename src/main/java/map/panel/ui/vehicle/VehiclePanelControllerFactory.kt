package map.panel.ui.vehicle

import dagger.MembersInjector as b_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class VehiclePanelControllerFactory(
    private val injector: a_2<b_2<VehiclePanel>>
) : e_2<VehiclePanelController> {

    /**
     * Resolves the injector on every call and wraps it in a new controller, so controllers never
     * share an instance created here.
     */
    override fun get(): VehiclePanelController {
        return newController(injector.get())
    }

    companion object {

        @JvmStatic
        fun create(injector: a_2<b_2<VehiclePanel>>): VehiclePanelControllerFactory {
            return VehiclePanelControllerFactory(injector)
        }

        /**
         * Takes an injector that is already resolved, so the provider step in get() is skipped.
         */
        fun newController(injector: b_2<VehiclePanel>): VehiclePanelController {
            return VehiclePanelController(injector)
        }
    }
}
