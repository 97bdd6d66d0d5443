/*
 * Factory that creates a new TripSummaryPresenter on each get call, pulling the view model and
 * main-thread scheduler from their providers at that moment.
 */
package tripsummary.presenter

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import feature.altavan.tripsummary.BookingSummaryViewModel
import javax.inject.Provider

public class TripSummaryPresenterFactory(
    private val viewModel: Provider<BookingSummaryViewModel>,
    private val mainThreadScheduler: Provider<Scheduler>
) : Factory<TripSummaryPresenter> {

    override fun get(): TripSummaryPresenter {
        return newInstance(
            viewModel.get(),
            mainThreadScheduler.get()
        )
    }

    public companion object {

        /**
         * Static entry so Java callers can create the factory without going through the companion.
         */
        @JvmStatic
        public fun create(
            viewModel: Provider<BookingSummaryViewModel>,
            mainThreadScheduler: Provider<Scheduler>
        ): TripSummaryPresenterFactory {
            return TripSummaryPresenterFactory(viewModel, mainThreadScheduler)
        }

        /**
         * Builds a presenter from already-resolved dependencies, skipping the providers; get
         * delegates here.
         */
        public fun newInstance(
            viewModel: BookingSummaryViewModel,
            mainThreadScheduler: Scheduler
        ): TripSummaryPresenter {
            return TripSummaryPresenter(viewModel, mainThreadScheduler)
        }
    }
}
