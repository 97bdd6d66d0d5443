/*
 * Hands the controller's dialog state observable and the main-thread scheduler to
 * SimpleStartStopPresenter, and passes each TorreTixState update straight to the controller's
 * saveState.
 */
package torretix

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import trip.damages.reported.data.TorreTixState
import trip.damages.reported.domain.DamageReportingDialogController
import trip.damages.reported.model.DamageReportingDialogState

@Injectable
class DamageReportingDialogPresenter(
  private val interactor: DamageReportingDialogController,
  private val mainThread: Scheduler
) : SimpleStartStopPresenter<DamageReportingDialogState>(
  interactor.getDialogState(),
  mainThread
) {

  fun updateState(state: TorreTixState) {
    interactor.saveState(state)
  }
}
