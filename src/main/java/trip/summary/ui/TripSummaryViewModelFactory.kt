package trip.summary.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import trip.summary.domain.TripSummaryInteractor

/**
 * Dagger factory for TripSummaryViewModel. Each get call resolves both providers again, so it
 * builds a new view model from whatever scheduler and interactor they return. The create method
 * only stores the providers. The newViewModel method builds a view model from values that are
 * already resolved, so callers can use it without providers.
 */
class TripSummaryViewModelFactory(
    private val mainThreadScheduler: Provider<Scheduler>,
    private val interactor: Provider<TripSummaryInteractor>
) : Factory<TripSummaryViewModel> {
    override fun get(): TripSummaryViewModel =
        newViewModel(
            this.mainThreadScheduler.get(),
            this.interactor.get()
        )

    companion object {
        @JvmStatic
        fun create(
            mainThreadScheduler: Provider<Scheduler>,
            interactor: Provider<TripSummaryInteractor>
        ) = TripSummaryViewModelFactory(
            mainThreadScheduler,
            interactor
        )

        fun newViewModel(
            mainThreadScheduler: Scheduler,
            interactor: TripSummaryInteractor
        ) = TripSummaryViewModel(
            mainThreadScheduler,
            interactor
        )
    }
}
