/*
 * Passes the view model's state stream and the main thread scheduler to the start/stop base class,
 * and forwards location ids to the view model.
 */
package welroNia.support.presentation

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import vehicle.fueling.WelroNiaSupportData
import vehicle.fueling.WelroNiaSupportViewModel
import scopes.Injectable

@Injectable
class WelroNiaSupportPresenter(
    private val viewModel: WelroNiaSupportViewModel,
    mainThreadScheduler: Scheduler,
) : SimpleStartStopPresenter<WelroNiaSupportData>(viewModel.state, mainThreadScheduler) {

    fun loadVehicleLocation(vehicleLocationId: Int) {
        viewModel.onVehicleLocationSelected(vehicleLocationId)
    }
}
