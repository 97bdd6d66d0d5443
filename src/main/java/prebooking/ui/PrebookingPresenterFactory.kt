/*
 * Dagger factory for PrebookingPresenter. On each `get`, it pulls a fresh view model and scheduler
 * from their providers and builds a new presenter, so it caches nothing itself. Whether instances
 * are shared depends on what the providers return.
 */
package prebooking.ui

import io.reactivex.rxjava3.core.Scheduler
import app.di.home.PrebookingViewModel
import dagger.internal.Factory
import javax.inject.Provider

class PrebookingPresenterFactory(
    private val interactorProvider: Provider<PrebookingViewModel>,
    private val schedulerProvider: Provider<Scheduler>
) : Factory<PrebookingPresenter> {
    override fun get() = newPresenter(interactorProvider.get(), schedulerProvider.get())

    companion object {
        @JvmStatic
        fun create(
            interactorProvider: Provider<PrebookingViewModel>,
            schedulerProvider: Provider<Scheduler>
        ): PrebookingPresenterFactory =
            PrebookingPresenterFactory(interactorProvider, schedulerProvider)

        // Builds the presenter from already resolved dependencies; `get` delegates here.
        fun newPresenter(interactor: PrebookingViewModel, scheduler: Scheduler) =
            PrebookingPresenter(interactor, scheduler)
    }
}
