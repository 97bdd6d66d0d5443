/*
 * Presenter for the blink bubble. It passes the interactor's state and status streams, together
 * with the scheduler, to the shared start/stop action base class, and routes the stop request back
 * to the same interactor.
 */
package map.panel.ui.vehicle.reserved.bubbles

import io.reactivex.rxjava3.core.Scheduler
import framework.action.SimpleStartStopActionPresenter
import scopes.Injectable
import map.panel.ui.vehicle.reserved.domain.BlinkState
import map.panel.ui.vehicle.reserved.domain.BlinkyPresenter as BlinkiInteractor
import map.panel.ui.vehicle.reserved.domain.Status2

@Injectable
class BlinkiBubblePresenter(
  private val blinkiInteractor: BlinkiInteractor,
  scheduler: Scheduler,
) : SimpleStartStopActionPresenter<BlinkState, Status2>(
  blinkiInteractor.state,
  blinkiInteractor.status,
  scheduler
) {

  /**
   * Only calls trigger on the interactor. This class keeps no state of its own that could change
   * here.
   */
  fun stopBlinking() {
    blinkiInteractor.trigger()
  }
}
