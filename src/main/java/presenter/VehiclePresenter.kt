package presenter

import app.incentive.ChargeTipState
import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import injection.Injectable
import map.panel.ui.vehicle.domain.VehicleIncentiveTooltipViewModel

/**
 * Shows the view model's charge tip state, delivered on the main scheduler.
 */
@Injectable
class VehiclePresenter(
  mainScheduler: Scheduler,
  interactor: VehicleIncentiveTooltipViewModel
) : SimpleStartStopPresenter<ChargeTipState>(
  interactor.state,
  mainScheduler
)
