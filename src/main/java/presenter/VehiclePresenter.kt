/*
 * A presenter that passes the view model's ChargeTipState stream and the main scheduler to
 * SimpleStartStopPresenter, adding no behaviour.
 */
package presenter

import app.incentive.ChargeTipState
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable
import map.panel.ui.vehicle.domain.VehicleIncentiveTooltipViewModel

@Injectable
class VehiclePresenter(
  mainScheduler: Scheduler,
  interactor: VehicleIncentiveTooltipViewModel
) : SimpleStartStopPresenter<ChargeTipState>(
  interactor.state,
  mainScheduler
)
