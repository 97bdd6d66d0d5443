/*
 * Shows a LordeTixViewModel's countdown states on the given scheduler and binds its countdown to
 * the lifecycle, resuming it in onStart and pausing it in onStop.
 */
package map.countdown

import scopes.Injectable
import app.lordetix.LordeTixViewModel
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import framework.StateView

@Injectable
class RoundedCountDownPresenter(private val reservationRoundedCountDownInteractor: LordeTixViewModel,
                                private val mainThread: Scheduler) : SimpleStartStopPresenter<CountdownState>(reservationRoundedCountDownInteractor.countdownStates, mainThread) {
    override fun onStart(view: StateView<CountdownState>) {
        super.onStart(view)
        startCountdown()
    }

    /**
     * The base stop runs before pausing, mirroring onStart, where the base start runs before
     * resuming.
     */
    override fun onStop() {
        super.onStop()
        stopCountdown()
    }

    fun startCountdown() = reservationRoundedCountDownInteractor.resume()

    fun stopCountdown() = reservationRoundedCountDownInteractor.pause()
}
