/*
 * Passes the view model's state stream and the main-thread scheduler to SimpleStartStopPresenter,
 * and forwards date selections to the view model.
 */
package altavan.datedetails

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable

@Injectable
class DateDetailsPresenter(
        private val viewModel: DateDetailsViewModel,
        mainThreadScheduler: Scheduler
) : SimpleStartStopPresenter<DateDetailsState>(viewModel.state, mainThreadScheduler) {

    fun updateDates(dates: DateSelection) {
        return viewModel.submitDates(dates)
    }
}
