/*
 * Presenter for the panel: passes the interactor's uiState and a scheduler to
 * SimpleStartStopPresenter, and forwards search text and filter choices to the interactor.
 */
package map.panel.ui.daltemex.ui

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable
import rental.offline.factories.OfflineRentalInteractor
import rental.offline.factories.DalteMexFilterType

@Injectable
class DalteMexPanelPresenter(
        private val dalteMexPanelViewModel: OfflineRentalInteractor,
        private val mainThreadScheduler: Scheduler) : SimpleStartStopPresenter<DalteMexPanelState>(dalteMexPanelViewModel.uiState, mainThreadScheduler) {

    fun search(searchQuery: String) {
        dalteMexPanelViewModel.submitSearchQuery(searchQuery)
    }

    /**
     * The chosen DalteMexFilterType goes to the interactor's submitSortType.
     */
    fun selectType(type: DalteMexFilterType) {
        dalteMexPanelViewModel.submitSortType(type)
    }
}
