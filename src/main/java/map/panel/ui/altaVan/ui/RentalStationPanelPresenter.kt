/*
 * Presenter for the rental station panel. It passes the interactor's state stream and a
 * main-thread scheduler to SimpleStartStopPresenter, which consumes them. User actions go straight
 * back to the interactor, so new state arrives only through that stream.
 */
package map.panel.ui.altaVan.ui

import scopes.InjectableMarker
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import map.panel.ui.altaVan.domain.RentalBookingState
import map.panel.ui.altaVan.domain.StationRentalBookingInteractor
import org.threeten.bp.ZonedDateTime

@InjectableMarker
class RentalStationPanelPresenter(
    rentalStationPanelViewModel: StationRentalBookingInteractor,
    mainThread: Scheduler,
) : SimpleStartStopPresenter<RentalBookingState>(
    rentalStationPanelViewModel.observeState(),
    mainThread,
) {

    private val viewModel = rentalStationPanelViewModel

    fun refresh() {
        // Only triggers a reload. The result appears through the observed state, not as a return
        // value.
        viewModel.refresh()
    }

    fun updateDateRange(startDate: ZonedDateTime?, endDate: ZonedDateTime?) {
        // Either date may be null. Both are forwarded unchanged.
        viewModel.selectDates(startDate, endDate)
    }

    fun clearSelection() {
        // Clearing is done by asking the interactor for availability again.
        viewModel.requestAvailability()
    }
}
