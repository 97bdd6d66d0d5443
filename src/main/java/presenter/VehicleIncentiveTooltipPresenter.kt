package presenter

import app.incentive.NavigationTarget
import framework.SimpleStartStopPresenter
import io.reactivex.rxjava3.core.Scheduler
import map.panel.ui.vehicle.domain.VehicleIncentiveTooltipInteractor

/**
 * The vehicle panel's incentive tooltip: the focused vehicle's incentive target on the main thread;
 * closing the tooltip dismisses the tip for the vehicle's kind (electric or fuel).
 */
class VehicleIncentiveTooltipPresenter(
    private val interactor: VehicleIncentiveTooltipInteractor,
    mainThread: Scheduler,
) : SimpleStartStopPresenter<NavigationTarget>(interactor.state, mainThread) {

    fun setElectric(electric: Boolean) = interactor.close(electric)
}
