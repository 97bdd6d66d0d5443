package feature.altavan.stationinfocard

import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Builds a new presenter on every get call, resolving both providers at that moment.
 */
class StationDetailsCardPresenterFactory(
    private val viewModel: a_2<StationDetailsViewModel>,
    private val mainThreadScheduler: a_2<v_2>
) : e_2<StationDetailsCardPresenter> {

    override fun get(): StationDetailsCardPresenter = createPresenter(
        viewModel.get(),
        mainThreadScheduler.get()
    )

    companion object {
        @JvmStatic
        fun create(
            viewModel: a_2<StationDetailsViewModel>,
            mainThreadScheduler: a_2<v_2>
        ): StationDetailsCardPresenterFactory = StationDetailsCardPresenterFactory(
            viewModel, mainThreadScheduler
        )

        // Exposed so the presenter can be built directly from resolved dependencies without
        // providers.
        fun createPresenter(
            viewModel: StationDetailsViewModel,
            mainThreadScheduler: v_2
        ): StationDetailsCardPresenter = StationDetailsCardPresenter(
            viewModel, mainThreadScheduler
        )
    }
}
