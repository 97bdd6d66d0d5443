package map.panel.ui.altaVan.ui.datePicker

import concurrency.Scheduler
import framework.action.SimpleStartStopActionPresenter
import injectable.InjectableMarker
import map.panel.ui.altaVan.domain.QueryDateTime
import map.panel.ui.altaVan.domain.RentalStationDatePickerState
import map.panel.ui.altaVan.domain.RentalStationDatePickerViewModel
import org.threeten.bp.ZonedDateTime

/**
 * State and actions both come from the same view model; start and stop bind their delivery to the
 * main thread scheduler.
 */
@InjectableMarker
class DatePickerPresenter(
    viewmodel: RentalStationDatePickerViewModel,
    mainThread: Scheduler,
) : SimpleStartStopActionPresenter<RentalStationDatePickerState, QueryDateTime>(
    model = viewmodel.e(),
    actionFlow = viewmodel.c(),
    mainThread = mainThread,
) {
    /**
     * Kept so the callbacks below can forward user input after construction.
     */
    private val viewModel = viewmodel

    /**
     * Each handler only forwards to the view model; resulting state arrives through the model
     * stream, not a return value.
     */
    fun onEndDateSelected(date: ZonedDateTime) {
        viewModel.h(date)
    }

    /**
     * The carousel position is passed along with the preset date.
     */
    fun onPresetSelected(date: ZonedDateTime, position: Int) {
        viewModel.i(date, position)
    }

    fun onStartDateSelected(date: ZonedDateTime) {
        viewModel.j(date)
    }

    fun onEndDateClicked() {
        viewModel.m()
    }

    fun onStartDateClicked() {
        viewModel.n()
    }

    fun reset() {
        viewModel.p()
    }

    fun setMinimalRentDuration(it: Long?) {
        viewModel.q(it)
    }
}
