package map.countdown

import app.injection.Injectable
import app.lordetix.ReservationTypeViewModel
import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import framework.StateView

@Injectable
class ReservationRoundedCountDownPresenter(private val reservationRoundedCountDownInteractor: ReservationTypeViewModel,
                                           private val mainThread: Scheduler) : SimpleStartStopPresenter<CountdownState>(reservationRoundedCountDownInteractor.states, mainThread) {
    /**
     * The view is attached before the countdown resumes, so emitted states already have a view to
     * render into.
     */
    override fun start(view: StateView<CountdownState>) {
        super.start(view)
        startCountdown()
    }

    /**
     * Detaching first and then pausing means no tick reaches a stopped view.
     */
    override fun stop() {
        super.stop()
        stopCountdown()
    }

    fun startCountdown() = reservationRoundedCountDownInteractor.resume()

    fun stopCountdown() = reservationRoundedCountDownInteractor.pause()
}
