/*
 * Presenter for the extras screen: it hands the view model's state and the main-thread scheduler
 * to its start/stop base class and forwards category updates and item clicks unchanged to
 * ExtrasViewModel.
 */
package rental.tordavan.extras.ui

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import pricing.data.BookableExtrasCategory
import rental.tordavan.extras.domain.ExtrasViewModel
import extras.ExtrasView

@Injectable
class ExtrasSelectorPresenter(private val mainThread: Scheduler,
                              private val extrasViewModel: ExtrasViewModel) : SimpleStartStopPresenter<ExtrasView>(
        extrasViewModel.state, mainThread) {

    /**
     * durationDays may be null; it is passed on as is.
     */
    fun updateCategories(list: List<BookableExtrasCategory>, durationDays: Int?) {
        extrasViewModel.setCategories(list, durationDays)
    }

    fun onItemClick(extrasList: List<ExtrasListItem.SelectableExtrasItem>, clickedItem: ExtrasListItem.SelectableExtrasItem) {
        extrasViewModel.onExtraClicked(extrasList, clickedItem)
    }
}
