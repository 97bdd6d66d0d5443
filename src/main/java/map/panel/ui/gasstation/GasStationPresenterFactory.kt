/*
 * Dagger factory for GasStationPresenter whose get() resolves the interactor and scheduler
 * providers and passes both to createPresenter, so each get() builds a new presenter.
 */
package map.panel.ui.gasstation

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

internal class GasStationPresenterFactory(
    private val gasStationPanelInteractor: Provider<GasStationPanelInteractor>,
    private val mainThread: Provider<Scheduler>
) : Factory<GasStationPresenter> {

    /**
     * The mainThread scheduler is passed unchanged as the presenter's second constructor argument.
     */
    override fun get(): GasStationPresenter = createPresenter(gasStationPanelInteractor.get(), mainThread.get())

    companion object {

        @JvmStatic
        fun create(
            gasStationPanelInteractor: Provider<GasStationPanelInteractor>,
            mainThread: Provider<Scheduler>
        ): GasStationPresenterFactory =
            GasStationPresenterFactory(gasStationPanelInteractor, mainThread)

        // Builds a presenter directly from resolved values, bypassing the providers.
        fun createPresenter(
            gasStationPanelInteractor: GasStationPanelInteractor,
            mainThread: Scheduler
        ): GasStationPresenter =
            GasStationPresenter(gasStationPanelInteractor, mainThread)
    }
}
