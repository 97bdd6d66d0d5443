/*
 * Presenter that takes the auditor's ConnectivityState2 stream on the main-thread scheduler and
 * feeds each rendered state back into the auditor's problem audit.
 */
package app.rental.presentation

import io.reactivex.rxjava3.core.Scheduler
import connectivity2.ConnectivityState2
import scopes.Injectable
import framework.SimpleStartStopPresenter
import trip.end.presentation.VehicleProblemAuditor

@Injectable
class RentalSummaryPresenter(
  private val viewModel: VehicleProblemAuditor,
  mainThreadScheduler: Scheduler
) : SimpleStartStopPresenter<ConnectivityState2>(
    stateObservable = viewModel.getState(),
    scheduler = mainThreadScheduler,
    allowCompletion = false
) {
  /**
   * Passes the given state unchanged to auditProblemState on the same auditor that supplies the
   * stream.
   */
  fun render(state: ConnectivityState2) {
    viewModel.auditProblemState(state)
  }
}
