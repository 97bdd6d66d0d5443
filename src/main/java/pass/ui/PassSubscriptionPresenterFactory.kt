package pass.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import pass.domain.PassSubscriptionInteractor
import javax.inject.Provider as Provider3

class PassSubscriptionPresenterFactory(
    private val passSubscriptionInteractor: Provider3<PassSubscriptionInteractor>,
    private val mainThread: Provider3<Scheduler>,
) : Factory2<PassSubscriptionPresenter> {

    override fun get(): PassSubscriptionPresenter =
        newPresenter(passSubscriptionInteractor.get(), mainThread.get())

    companion object {
        @JvmStatic
        fun create(
            passSubscriptionInteractor: Provider3<PassSubscriptionInteractor>,
            mainThread: Provider3<Scheduler>,
        ): PassSubscriptionPresenterFactory =
            PassSubscriptionPresenterFactory(passSubscriptionInteractor, mainThread)

        fun newPresenter(
            passSubscriptionInteractor: PassSubscriptionInteractor,
            mainThread: Scheduler,
        ): PassSubscriptionPresenter =
            PassSubscriptionPresenter(passSubscriptionInteractor, mainThread)
    }
}
