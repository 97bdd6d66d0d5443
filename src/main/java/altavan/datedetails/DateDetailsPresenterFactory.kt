package altavan.datedetails

import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class DateDetailsPresenterFactory(
        private val viewModel: a_2<DateDetailsViewModel>,
        private val mainThreadScheduler: a_2<v_2>
) : e_2<DateDetailsPresenter> {

    /**
     * Each call resolves the view model and scheduler and builds a new presenter.
     */
    override fun get(): DateDetailsPresenter {
        return newInstance(viewModel.get(), mainThreadScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(viewModel: a_2<DateDetailsViewModel>, mainThreadScheduler: a_2<v_2>): DateDetailsPresenterFactory {
            return DateDetailsPresenterFactory(viewModel, mainThreadScheduler)
        }

        @JvmStatic
        fun newInstance(viewModel: DateDetailsViewModel, mainThreadScheduler: v_2): DateDetailsPresenter {
            return DateDetailsPresenter(viewModel, mainThreadScheduler)
        }
    }
}
