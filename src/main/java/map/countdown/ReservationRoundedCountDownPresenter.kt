/*
 * Presents countdown states from a ReservationTypeViewModel on the given scheduler and ties the
 * view model's countdown to the presenter's lifecycle: starting resumes it, and stopping pauses
 * it.
 */
package map.countdown

import scopes.Injectable
import app.lordetix.ReservationTypeViewModel
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import framework.StateView

@Injectable
class ReservationRoundedCountDownPresenter(private val reservationRoundedCountDownInteractor: ReservationTypeViewModel,
                                           private val mainThread: Scheduler) : SimpleStartStopPresenter<CountdownState>(reservationRoundedCountDownInteractor.countdownStates, mainThread) {
    override fun onStart(view: StateView<CountdownState>) {
        super.onStart(view)
        startCountdown()
    }

    override fun onStop() {
        super.onStop()
        stopCountdown()
    }

    /**
     * These are public, so callers can also resume or pause the countdown outside onStart and
     * onStop.
     */
    fun startCountdown() = reservationRoundedCountDownInteractor.resume()

    fun stopCountdown() = reservationRoundedCountDownInteractor.pause()
}
