package app.rental.presentation

import concurrency.Scheduler
import connectivity2.ConnectivityState2
import di.Injectable
import framework.SimpleStartStopPresenter
import trip.end.presentation.VehicleProblemAuditor

/**
 * Subscription is not automatic because autoSubscribe is false; problem state is rendered on the
 * main-thread scheduler.
 */
@Injectable
class RentalSummaryPresenter(
  private val viewModel: VehicleProblemAuditor,
  mainThreadScheduler: Scheduler
) : SimpleStartStopPresenter<ConnectivityState2>(
    source = viewModel.problemState,
    scheduler = mainThreadScheduler,
    autoSubscribe = false
) {
  /**
   * Passes each rendered state back to the auditor.
   */
  fun render(state: ConnectivityState2) {
    viewModel.auditProblemState(state)
  }
}
