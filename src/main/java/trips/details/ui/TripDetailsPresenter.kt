/*
 * Builds a singleton presenter whose base class gets the interactor's state stream and the
 * main-thread scheduler; loadTripDetails only forwards the uuid to the interactor.
 */
package trips.details.ui

import javax.inject.Singleton
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import interactor.TripDetailsInteractor

@Singleton
class TripDetailsPresenter(
    private val tripDetailsInteractor: TripDetailsInteractor,
    private val mainThread: Scheduler
) : SimpleStartStopPresenter<TripDetailsViewState>(tripDetailsInteractor.observeState(), mainThread) {

    fun loadTripDetails(uuid: String) {
        tripDetailsInteractor.loadTrip(uuid)
    }
}
