/*
 * Exposes the shell store's state stream and turns pump, dialog and restoration callbacks into
 * shell events sent through the store's dispatcher. It keeps no state of its own, so each method
 * makes exactly one dispatch and the outcome depends on how the store handles that event.
 */
package welroNia.shell.domain

import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import welroNia.shell.data.WelroNiaShellFlowRestoredState
import welroNia.shell.presentation.WelroNiaShellState

@Injectable
class WelroNiaShellInteractor(
    private val store: WelroNiaShellStore,
) : PumpSelectionListener, RestorationCallbacks, Resettable {
    val state: Observable<WelroNiaShellState> = store.states

    override fun onPumpSelected(pumpNumber: String) {
        store.welroNiaShellDispatcher.dispatch(ShellEvent.PumpCommand.EnablePumpCommand(pumpNumber))
    }

    override fun unreservePump() {
        // NoPumpCommand moves to FailedStage, the unreserving stage, on which the unreserve epic
        // cancels the transaction.
        store.welroNiaShellDispatcher.dispatch(ShellEvent.PumpCommand.NoPumpCommand)
    }

    /**
     * Cancelling the unreserve dispatches ReservePumpCommand, the counterpart of the NoPumpCommand
     * that unreservePump sends.
     */
    override fun cancelUnreserve() {
        store.welroNiaShellDispatcher.dispatch(ShellEvent.PumpCommand.ReservePumpCommand)
    }

    override fun reset() {
        store.welroNiaShellDispatcher.dispatch(ShellEvent.PumpCommand.ReleasePumpCommand)
    }

    fun dismissDialog() {
        store.welroNiaShellDispatcher.dispatch(ShellEvent.CancelledState)
    }

    fun restoreState(state: WelroNiaShellFlowRestoredState) {
        store.welroNiaShellDispatcher.dispatch(ShellEvent.RestoreState(state))
    }
}
