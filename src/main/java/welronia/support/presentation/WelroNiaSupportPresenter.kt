package welroNia.support.presentation

import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import vehicle.fueling.WelroNiaSupportData
import vehicle.fueling.WelroNiaSupportViewModel
import scope.Injectable

@Injectable
class WelroNiaSupportPresenter(
    private val viewModel: WelroNiaSupportViewModel,
    mainThreadScheduler: Scheduler,
) : SimpleStartStopPresenter<WelroNiaSupportData>(viewModel.getState(), mainThreadScheduler) {

    /**
     * The presenter only forwards the id; state updates arrive through the view model state passed
     * to the superclass.
     */
    fun loadVehicleLocation(vehicleLocationId: Int) {
        viewModel.onVehicleLocationSelected(vehicleLocationId)
    }
}
