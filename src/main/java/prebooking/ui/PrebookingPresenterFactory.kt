package prebooking.ui

import io.reactivex.rxjava3.core.Scheduler
import app.di.home.PrebookingViewModel
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Builds a presenter from fresh provider values on each get call.
 */
class PrebookingPresenterFactory(
    private val interactorProvider: Provider3<PrebookingViewModel>,
    private val schedulerProvider: Provider3<Scheduler>
) : Factory2<PrebookingPresenter> {
    /**
     * Each call yields a new presenter; instances are not shared between calls.
     */
    override fun get() = newPresenter(interactorProvider.get(), schedulerProvider.get())

    companion object {
        @JvmStatic
        fun create(
            interactorProvider: Provider3<PrebookingViewModel>,
            schedulerProvider: Provider3<Scheduler>
        ): PrebookingPresenterFactory =
            PrebookingPresenterFactory(interactorProvider, schedulerProvider)

        // Constructs a presenter directly, without going through any provider.
        fun newPresenter(interactor: PrebookingViewModel, scheduler: Scheduler) =
            PrebookingPresenter(interactor, scheduler)
    }
}
