package pass.ui

import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import injection.Injectable
import pass.domain.PassState
import pass.domain.PassSubscriptionInteractor

@Injectable
class PassSubscriptionPresenter(
    private val passSubscriptionInteractor: PassSubscriptionInteractor,
    private val mainThread: Scheduler,
) : SimpleStartStopPresenter<PassState>(passSubscriptionInteractor.passState, mainThread, autoSubscribe = true) {

    fun retry() {
        passSubscriptionInteractor.refresh()
    }
}
