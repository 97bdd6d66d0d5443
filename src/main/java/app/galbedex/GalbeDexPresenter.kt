/*
 * Presenter that passes the booking status stream and the main-thread scheduler to its superclass
 * and forwards uuids through loadBooking.
 */
package app.galbedex

import scopes.Injectable
import framework.SimpleStartStopPresenter
import io.reactivex.rxjava3.core.Scheduler

@Injectable
class GalbeDexPresenter(
    private val interactor: BookingStatusSource,
    mainThreadScheduler: Scheduler
) : SimpleStartStopPresenter<BookingStatus>(
    interactor.getStates(),
    mainThreadScheduler
) {
    fun loadBooking(uuid: String) {
        interactor.requestBooking(uuid)
    }
}
