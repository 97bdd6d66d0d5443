package map.panel.ui.gasstation

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

internal class GasStationPresenterFactory(
    private val gasStationPanelInteractor: Provider3<GasStationPanelInteractor>,
    private val mainThread: Provider3<Scheduler>
) : Factory2<GasStationPresenter> {

    /**
     * Each call builds a new presenter, reading both providers again, so no presenter is shared
     * between callers.
     */
    override fun get(): GasStationPresenter = createPresenter(gasStationPanelInteractor.get(), mainThread.get())

    companion object {

        @JvmStatic
        fun create(
            gasStationPanelInteractor: Provider3<GasStationPanelInteractor>,
            mainThread: Provider3<Scheduler>
        ): GasStationPresenterFactory =
            GasStationPresenterFactory(gasStationPanelInteractor, mainThread)

        // Builds a presenter from ready instances, with no provider lookup in between.
        fun createPresenter(
            gasStationPanelInteractor: GasStationPanelInteractor,
            mainThread: Scheduler
        ): GasStationPresenter =
            GasStationPresenter(gasStationPanelInteractor, mainThread)
    }
}
