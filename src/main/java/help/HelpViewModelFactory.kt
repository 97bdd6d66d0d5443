/*
 * Builds HelpViewModel instances for dependency injection: each get() call reads an interactor and
 * a scheduler from their providers and hands them to newViewModel, which calls the constructor.
 */
package help

import io.reactivex.rxjava3.core.Scheduler
import welroNia.q8.domain.Q8HelpInteractor
import dagger.internal.Factory
import javax.inject.Provider

class HelpViewModelFactory(
        private val interactor : Provider<Q8HelpInteractor>,
        private val scheduler : Provider<Scheduler>
) : Factory<HelpViewModel> {
    override fun get(): HelpViewModel {
        return newViewModel(interactor.get(), scheduler.get())
    }

    companion object {
        fun newViewModel(interactor: Q8HelpInteractor, scheduler: Scheduler): HelpViewModel {
            return HelpViewModel(interactor, scheduler)
        }

        @JvmStatic
        fun createFactory(
                interactor : Provider<Q8HelpInteractor>,
                scheduler : Provider<Scheduler>
        ): HelpViewModelFactory = HelpViewModelFactory(interactor, scheduler)

    }
}
