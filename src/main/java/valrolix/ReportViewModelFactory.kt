/*
 * A Dagger factory that builds a ReportViewModel from a ValroLixViewModel interactor and a
 * Scheduler, resolving both providers on every get().
 */
package valrolix

import app.valrolix.ValroLixViewModel
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class ReportViewModelFactory(
    private val interactor: Provider<ValroLixViewModel>,
    private val scheduler: Provider<Scheduler>
) : Factory<ReportViewModel> {
    /**
     * Each call returns a new view model, because nothing here keeps a previous one.
     */
    override fun get(): ReportViewModel {
        return Companion.provideReportViewModel(interactor.get(), scheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(
            interactor: Provider<ValroLixViewModel>,
            scheduler: Provider<Scheduler>
        ): ReportViewModelFactory {
            return ReportViewModelFactory(interactor, scheduler)
        }

        /**
         * This builds the view model directly when the interactor and scheduler are already
         * resolved, skipping the providers.
         */
        fun provideReportViewModel(interactor: ValroLixViewModel, scheduler: Scheduler): ReportViewModel {
            return ReportViewModel(interactor, scheduler)
        }
    }
}
