/*
 * Presenter for the prebooking screen. It feeds the view model's `viewState` stream into the
 * start/stop base class on the given scheduler, and passes attach and detach calls on to the view
 * model.
 */
package prebooking.ui

import io.reactivex.rxjava3.core.Scheduler
import app.di.home.PrebookingViewModel
import framework.SimpleStartStopPresenter

class PrebookingPresenter(
    private val interactor: PrebookingViewModel,
    scheduler: Scheduler
) : SimpleStartStopPresenter<PrebookingState2>(interactor.viewState, scheduler) {

    fun attachView(prebookingStateView: PrebookingView) {
        interactor.attachView(prebookingStateView)
    }

    /**
     * This calls the view model's `refresh`, not a detach; the activity calls it from
     * `onLoggedIn`.
     */
    fun detachView() {
        interactor.refresh()
    }
}
