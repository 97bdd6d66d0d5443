/*
 * Hands the view model's state stream and the main-thread scheduler to SimpleStartStopPresenter,
 * and forwards each call to one view-model method: loadTrip to cancelTrip, selectTrip to
 * showTripList.
 */
package trips.prebooking.ui

import javax.inject.Singleton
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import prebooking.details.PrebookingDetailsState
import prebooking.details.PrebookingDetailsViewModel
import trips.prebooking.data.PrebookingTrip

@Singleton
class PrebookingDetailsPresenter(
  private val prebookingInteractor: PrebookingDetailsViewModel,
  private val mainThread: Scheduler
) : SimpleStartStopPresenter<PrebookingDetailsState>(prebookingInteractor.state, mainThread) {

  fun loadTrip(tripId: String) {
    prebookingInteractor.cancelTrip(tripId)
  }

  fun selectTrip(selectedTrip: PrebookingTrip) {
    prebookingInteractor.showTripList(selectedTrip)
  }
}
