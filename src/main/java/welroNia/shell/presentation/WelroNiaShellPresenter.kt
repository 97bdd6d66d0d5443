/*
 * Thin presenter that forwards each user action to WelroNiaShellInteractor. It hands
 * interactor.state and the main-thread scheduler to SimpleStartStopPresenter, which the activity
 * starts and stops. It also implements the pump-selection, restoration and reset interfaces, so
 * other components can drive the flow through it.
 */
package welroNia.shell.presentation

import welroNia.shell.data.WelroNiaShellFlowRestoredState
import welroNia.shell.domain.WelroNiaShellInteractor
import welroNia.shell.domain.PumpSelectionListener
import welroNia.shell.domain.RestorationCallbacks
import welroNia.shell.domain.Resettable
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable

@Injectable
class WelroNiaShellPresenter(
    private val interactor: WelroNiaShellInteractor,
    mainThreadScheduler: Scheduler
) : SimpleStartStopPresenter<WelroNiaShellState>(
    interactor.state,
    mainThreadScheduler,
), PumpSelectionListener, RestorationCallbacks, Resettable {

    override fun onPumpSelected(pumpNumber: String) {
        interactor.onPumpSelected(pumpNumber)
    }

    override fun unreservePump() {
        interactor.unreservePump()
    }

    override fun cancelUnreserve() {
        interactor.cancelUnreserve()
    }

    override fun reset() {
        interactor.reset()
    }

    fun onEngineOnDismissed() {
        // Closing the engine-on dialog becomes the interactor's dismissDialog action.
        interactor.dismissDialog()
    }

    fun restoreState(state: WelroNiaShellFlowRestoredState) {
        interactor.restoreState(state)
    }
}
