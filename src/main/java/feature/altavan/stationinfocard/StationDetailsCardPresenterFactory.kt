/*
 * Dagger factory for StationDetailsCardPresenter that resolves both providers at each get call and
 * hands the results to createPresenter. Every get constructs a new presenter; whether presenters
 * share one view model depends on what the viewModel provider returns. The static create builds
 * the factory, and createPresenter builds a presenter without a factory instance.
 */
package feature.altavan.stationinfocard

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class StationDetailsCardPresenterFactory(
    private val viewModel: Provider<StationDetailsViewModel>,
    private val mainThreadScheduler: Provider<Scheduler>
) : Factory<StationDetailsCardPresenter> {

    override fun get(): StationDetailsCardPresenter = createPresenter(
        viewModel.get(),
        mainThreadScheduler.get()
    )

    companion object {
        @JvmStatic
        fun create(
            viewModel: Provider<StationDetailsViewModel>,
            mainThreadScheduler: Provider<Scheduler>
        ): StationDetailsCardPresenterFactory = StationDetailsCardPresenterFactory(
            viewModel, mainThreadScheduler
        )

        fun createPresenter(
            viewModel: StationDetailsViewModel,
            mainThreadScheduler: Scheduler
        ): StationDetailsCardPresenter = StationDetailsCardPresenter(
            viewModel, mainThreadScheduler
        )
    }
}
