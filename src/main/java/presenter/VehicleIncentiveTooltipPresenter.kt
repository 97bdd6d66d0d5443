/*
 * A presenter that passes the interactor's NavigationTarget state and the main scheduler to
 * SimpleStartStopPresenter, and forwards setElectric to the interactor as a close call.
 */
package presenter

import app.incentive.NavigationTarget
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable
import map.panel.ui.vehicle.domain.VehicleIncentiveTooltipInteractor

@Injectable
class VehicleIncentiveTooltipPresenter(
    mainScheduler: Scheduler,
    private val interactor : VehicleIncentiveTooltipInteractor
) : SimpleStartStopPresenter<NavigationTarget>(interactor.state, mainScheduler) {

    fun setElectric(isElectric: Boolean) {
        interactor.close(isElectric)
    }

}
