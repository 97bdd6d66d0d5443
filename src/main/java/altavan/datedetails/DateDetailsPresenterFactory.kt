/*
 * Builds DateDetailsPresenter under Dagger's Factory contract. get resolves both providers again
 * on each call and hands the results to newInstance. create only wraps the providers and resolves
 * nothing.
 */
package altavan.datedetails

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class DateDetailsPresenterFactory(
        private val viewModel: Provider<DateDetailsViewModel>,
        private val mainThreadScheduler: Provider<Scheduler>
) : Factory<DateDetailsPresenter> {

    /**
     * Each call builds a new presenter; whether presenters share one view model depends on what
     * the provider returns.
     */
    override fun get(): DateDetailsPresenter {
        return newInstance(viewModel.get(), mainThreadScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(viewModel: Provider<DateDetailsViewModel>, mainThreadScheduler: Provider<Scheduler>): DateDetailsPresenterFactory {
            return DateDetailsPresenterFactory(viewModel, mainThreadScheduler)
        }

        @JvmStatic
        fun newInstance(viewModel: DateDetailsViewModel, mainThreadScheduler: Scheduler): DateDetailsPresenter {
            return DateDetailsPresenter(viewModel, mainThreadScheduler)
        }
    }
}
