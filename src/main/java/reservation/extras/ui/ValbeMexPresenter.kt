/*
 * Presenter that hands the interactor's states stream and the mainThread scheduler to its
 * start/stop base class. It maps each dialog action one-to-one onto an interactor call.
 */
package reservation.extras.ui

import app.reservation3.ExtendReservationViewModel
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable
import valbemex.ValbeMexState

@Injectable
class ValbeMexPresenter(
    private val interactor: ExtendReservationViewModel,
    private val mainThread: Scheduler
) :
    SimpleStartStopPresenter<ValbeMexState>(interactor.states, mainThread) {

    fun selectOffer(offerId: String) {
        interactor.submitOffer(offerId)
    }

    fun openAccountSelector() {
        // Opening the selector triggers a reload, not a direct UI action.
        interactor.reload()
    }

    fun selectPaymentProfile(paymentProfileUuid: Long) {
        interactor.selectPaymentProfile(paymentProfileUuid)
    }

    fun onRetry() {
        interactor.refresh()
    }
}
