package tripsummary.presenter

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import feature.altavan.tripsummary.BookingSummaryViewModel
import javax.inject.Provider as Provider3

/**
 * Resolves both providers on every get(), so each call yields a new presenter.
 */
public class TripSummaryPresenterFactory(
    private val viewModel: Provider3<BookingSummaryViewModel>,
    private val mainThreadScheduler: Provider3<Scheduler>
) : Factory2<TripSummaryPresenter> {

    override fun get(): TripSummaryPresenter {
        return newInstance(
            viewModel.get(),
            mainThreadScheduler.get()
        )
    }

    public companion object {

        /**
         * Static entry point for generated wiring; stores the providers without resolving them.
         */
        @JvmStatic
        public fun create(
            viewModel: Provider3<BookingSummaryViewModel>,
            mainThreadScheduler: Provider3<Scheduler>
        ): TripSummaryPresenterFactory {
            return TripSummaryPresenterFactory(viewModel, mainThreadScheduler)
        }

        /**
         * Builds a presenter directly from resolved dependencies.
         */
        public fun newInstance(
            viewModel: BookingSummaryViewModel,
            mainThreadScheduler: Scheduler
        ): TripSummaryPresenter {
            return TripSummaryPresenter(viewModel, mainThreadScheduler)
        }
    }
}
