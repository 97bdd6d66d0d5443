package map.countdown

import app.injection.Injectable
import app.lordetix.LordeTixViewModel
import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import framework.StateView

@Injectable
class RoundedCountDownPresenter(private val reservationRoundedCountDownInteractor: LordeTixViewModel,
                                private val mainThread: Scheduler) : SimpleStartStopPresenter<CountdownState>(reservationRoundedCountDownInteractor.states, mainThread) {
    /**
     * Starting the base presenter first subscribes the view on the main thread scheduler before
     * the view model resumes emitting.
     */
    override fun start(view: StateView<CountdownState>) {
        super.start(view)
        startCountdown()
    }

    /**
     * Stop mirrors start: unsubscribe, then pause the countdown so it does not keep running off
     * screen.
     */
    override fun stop() {
        super.stop()
        stopCountdown()
    }

    fun startCountdown() = reservationRoundedCountDownInteractor.resume()

    fun stopCountdown() = reservationRoundedCountDownInteractor.pause()
}
