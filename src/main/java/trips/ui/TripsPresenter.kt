/*
 * Presenter whose state stream comes straight from the interactor's state and is handed, with the
 * main-thread scheduler, to SimpleStartStopPresenter.
 */
package trips.ui

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import trips.domain.TripsViewModel

@Injectable
class TripsPresenter(
    private val interactor: TripsViewModel,
    private val mainThread: Scheduler
) : SimpleStartStopPresenter<TripsState>(interactor.state, mainThread) {

    /**
     * Each public method forwards to exactly one interactor call and returns nothing. Any result
     * reaches the view only through the state stream.
     */
    fun refresh() {
        interactor.loadMore()
    }

    fun openPrebooking() {
        interactor.refreshPrebookings()
    }

    fun openRentalStations() {
        interactor.refreshStationBookings()
    }

    fun openStationBookings() {
        interactor.refreshAccountNotifications()
    }
}
