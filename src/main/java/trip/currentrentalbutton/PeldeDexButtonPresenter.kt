/*
 * Drives the button with the interactor's pending-trip flag, emitting false first so the button
 * starts hidden. Clicks are forwarded to the interactor.
 */
package trip.currentrentalbutton

import framework.SimpleStartStopPresenter
import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler

@Injectable
class PeldeDexButtonPresenter(
    private val interactor: PeldeDexButtonInteractor,
    scheduler: Scheduler
) : SimpleStartStopPresenter<Boolean>(
    interactor.activeState.startWithItem(false), scheduler
) {
    fun onRentalClicked() = interactor.openPeldeDex()
}
