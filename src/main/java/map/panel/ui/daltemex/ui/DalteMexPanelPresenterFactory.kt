/*
 * Dagger factory for DalteMexPanelPresenter that holds providers rather than instances. Each get
 * call asks both providers again and builds the presenter through createPresenter.
 */
package map.panel.ui.daltemex.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import rental.offline.factories.OfflineRentalInteractor

class DalteMexPanelPresenterFactory(
    private val dalteMexPanelViewModel: Provider<OfflineRentalInteractor>,
    private val mainThreadScheduler: Provider<Scheduler>
) :
    Factory<DalteMexPanelPresenter> {

    override fun get(): DalteMexPanelPresenter {
        return createPresenter(dalteMexPanelViewModel.get(), mainThreadScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(
            dalteMexPanelViewModel: Provider<OfflineRentalInteractor>,
            mainThreadScheduler: Provider<Scheduler>
        ): DalteMexPanelPresenterFactory = DalteMexPanelPresenterFactory(dalteMexPanelViewModel, mainThreadScheduler)

        /**
         * Builds a presenter straight from dependencies that are already resolved, without going
         * through the providers. Because get delegates here, construction changes only need to be
         * made in this one place.
         */
        fun createPresenter(
            dalteMexPanelViewModel: OfflineRentalInteractor,
            mainThreadScheduler: Scheduler
        ): DalteMexPanelPresenter = DalteMexPanelPresenter(dalteMexPanelViewModel, mainThreadScheduler)
    }
}
