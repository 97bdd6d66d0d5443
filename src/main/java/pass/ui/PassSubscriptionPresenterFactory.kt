/*
 * Factory that builds PassSubscriptionPresenter from providers of the interactor and the
 * main-thread scheduler.
 */
package pass.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import pass.domain.PassSubscriptionInteractor
import javax.inject.Provider

class PassSubscriptionPresenterFactory(
    private val passSubscriptionInteractor: Provider<PassSubscriptionInteractor>,
    private val mainThread: Provider<Scheduler>,
) : Factory<PassSubscriptionPresenter> {

    /**
     * Each call resolves both providers again and constructs a new presenter, so this factory
     * keeps no instance of its own.
     */
    override fun get(): PassSubscriptionPresenter =
        newPresenter(passSubscriptionInteractor.get(), mainThread.get())

    companion object {
        @JvmStatic
        fun create(
            passSubscriptionInteractor: Provider<PassSubscriptionInteractor>,
            mainThread: Provider<Scheduler>,
        ): PassSubscriptionPresenterFactory =
            PassSubscriptionPresenterFactory(passSubscriptionInteractor, mainThread)

        // Plain constructor call, separate from get() so callers that already hold resolved
        // instances rather than providers can build a presenter.
        fun newPresenter(
            passSubscriptionInteractor: PassSubscriptionInteractor,
            mainThread: Scheduler,
        ): PassSubscriptionPresenter =
            PassSubscriptionPresenter(passSubscriptionInteractor, mainThread)
    }
}
