/*
 * Hands the interactor's state and the main-thread scheduler to the ComposeViewModel base,
 * forwards refresh to the interactor and navigates on entity selection.
 */
package credits.ui.balances

import framework.compose.ComposeViewModel
import io.reactivex.rxjava3.core.Scheduler
import location.legalentities.LegalEntity
import navigation2.Navigator2
import payment.ui.refresh.RefreshableView

class BalancesViewModel(
    private val interactor: BalancesInteractor,
    private val screenFlow: Navigator2,
    mainThread: Scheduler,
) : ComposeViewModel<BalancesViewState>(
    interactor.state,
    mainThread
), RefreshableView {

    override fun refreshEvents() = interactor.refreshEvents()

    /**
     * Only navigates to that entity's records screen; no state changes.
     */
    fun selectLegalEntity(legalEntity: LegalEntity) {
        screenFlow.launch(Navigator2.Destination.BalancesRecords(legalEntity))
    }
}
