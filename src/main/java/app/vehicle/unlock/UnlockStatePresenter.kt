package app.vehicle.unlock

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import javax.inject.Singleton as Injectable

@Injectable
class UnlockStatePresenter(
        private val interactor: UnlockEngineInteractor,
        scheduler: Scheduler
) : SimpleStartStopPresenter<EngineState2>(interactor.state, scheduler) {

    /**
     * Requests an unlock from the interactor; the view stays attached.
     */
    fun stopObserving() {
        interactor.requestUnlock()
    }

}
