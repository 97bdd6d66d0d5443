/*
 * Dagger factory for RentalStationPanelPresenter. It holds Providers for the booking interactor
 * and the main-thread Scheduler, and every get resolves both and builds a new presenter.
 */
package map.panel.ui.altaVan.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import map.panel.ui.altaVan.domain.StationRentalBookingInteractor
import javax.inject.Provider

class RentalStationPresenterFactory(
    private val rentalStationPanelViewModel: Provider<StationRentalBookingInteractor>,
    private val mainThread: Provider<Scheduler>,
) : Factory<RentalStationPanelPresenter> {

    /**
     * A fresh presenter per call means the interactor's observeState is called again each time,
     * because the presenter passes it to its superclass while being constructed.
     */
    override fun get() =
        createInstance(
            rentalStationPanelViewModel = rentalStationPanelViewModel.get(),
            mainThread = mainThread.get(),
        )

    companion object {

        @JvmStatic
        fun create(
            rentalStationPanelViewModel: Provider<StationRentalBookingInteractor>,
            mainThread: Provider<Scheduler>,
        ) =
            RentalStationPresenterFactory(rentalStationPanelViewModel, mainThread)

        // Used by get and available for building a presenter from already resolved dependencies.
        fun createInstance(
            rentalStationPanelViewModel: StationRentalBookingInteractor,
            mainThread: Scheduler,
        ) =
            RentalStationPanelPresenter(rentalStationPanelViewModel, mainThread)
    }
}
