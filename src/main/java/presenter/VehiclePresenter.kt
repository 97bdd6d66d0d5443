package presenter

import app.incentive.ChargeTipState
import framework.SimpleStartStopPresenter
import io.reactivex.rxjava3.core.Scheduler
import map.panel.ui.vehicle.domain.VehicleIncentiveTooltipViewModel

/**
 * The vehicle panel's swipe-up indicator: whether the charge tip shows, on the main thread.
 */
class VehiclePresenter(
    viewModel: VehicleIncentiveTooltipViewModel,
    mainThread: Scheduler,
) : SimpleStartStopPresenter<ChargeTipState>(viewModel.state, mainThread)
