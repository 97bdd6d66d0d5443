/*
 * Exposes the interactor's pass state to a view through SimpleStartStopPresenter, using the
 * mainThread scheduler and allowing completion, and lets the view ask the interactor to refresh.
 */
package pass.ui

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import javax.inject.Singleton
import pass.domain.PassState
import pass.domain.PassSubscriptionInteractor

@Singleton
class PassSubscriptionPresenter(
    private val passSubscriptionInteractor: PassSubscriptionInteractor,
    private val mainThread: Scheduler,
) : SimpleStartStopPresenter<PassState>(passSubscriptionInteractor.passState, mainThread, allowCompletion = true) {

    fun retry() {
        passSubscriptionInteractor.refresh()
    }
}
