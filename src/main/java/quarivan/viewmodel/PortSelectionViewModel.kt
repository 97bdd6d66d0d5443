/*
 * ComposeViewModel that shows InstructionPageState from interactor.state on the main-thread
 * scheduler. Port choices and expand or collapse changes are forwarded to QuariVanInteractor,
 * whose state stream then carries the result back.
 */
package quarivan.viewmodel

import app.session.InstructionPageState
import io.reactivex.rxjava3.core.Scheduler
import quariVan.domain.interactors.QuariVanInteractor
import quariVan.panel.data.Port
import framework.compose.ComposeViewModel

class PortSelectionViewModel (
    private val interactor: QuariVanInteractor,
    mainThreadScheduler: Scheduler
) : ComposeViewModel<InstructionPageState>(interactor.state, mainThreadScheduler) {

    fun selectPort(selectedPort: Port) {
        interactor.selectPort(selectedPort)
    }

    fun setExpanded(isExpanded: Boolean) {
        interactor.onExpandedChanged(isExpanded)
    }
}
