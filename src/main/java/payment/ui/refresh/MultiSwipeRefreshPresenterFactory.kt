/*
 * Builds a new MultiSwipeRefreshPresenter on each get, taking the scheduler from its provider at
 * that moment. newPresenter builds one directly from a scheduler you already have.
 */
package payment.ui.refresh

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class MultiSwipeRefreshPresenterFactory(
    private val scheduler: Provider<Scheduler>
) : Factory<MultiSwipeRefreshPresenter> {

    override fun get(): MultiSwipeRefreshPresenter = newPresenter(scheduler.get())

    companion object {
        @JvmStatic
        fun create(scheduler: Provider<Scheduler>): MultiSwipeRefreshPresenterFactory =
            MultiSwipeRefreshPresenterFactory(scheduler)

        fun newPresenter(scheduler: Scheduler): MultiSwipeRefreshPresenter =
            MultiSwipeRefreshPresenter(scheduler)
    }
}
