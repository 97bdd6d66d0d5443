package app.vehicle.unlock

import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import inject.Injectable

@Injectable
class UnlockStatePresenter(
        private val interactor: UnlockEngineInteractor,
        scheduler: Scheduler
) : SimpleStartStopPresenter<EngineState2>(interactor.state, scheduler) {

    /**
     * Ending observation requests an unlock from the interactor instead of only detaching.
     */
    override fun stopObserving() {
        interactor.requestUnlock()
    }

}
