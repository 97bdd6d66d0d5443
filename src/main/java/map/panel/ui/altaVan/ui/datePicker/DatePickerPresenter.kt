/*
 * Forwards the picker view's events to RentalStationDatePickerViewModel, and passes the view
 * model's state and effects streams to SimpleStartStopActionPresenter, which delivers them on the
 * given main-thread scheduler. Each public method is a one-line call into the view model, so this
 * class holds no state beyond that reference.
 */
package map.panel.ui.altaVan.ui.datePicker

import io.reactivex.rxjava3.core.Scheduler
import framework.action.SimpleStartStopActionPresenter
import scopes.InjectableMarker
import map.panel.ui.altaVan.domain.QueryDateTime
import map.panel.ui.altaVan.domain.RentalStationDatePickerState
import map.panel.ui.altaVan.domain.RentalStationDatePickerViewModel
import org.threeten.bp.ZonedDateTime

@InjectableMarker
class DatePickerPresenter(
    viewmodel: RentalStationDatePickerViewModel,
    mainThread: Scheduler,
) : SimpleStartStopActionPresenter<RentalStationDatePickerState, QueryDateTime>(
    stateObservable = viewmodel.state,
    actionsObservable = viewmodel.effects,
    scheduler = mainThread,
) {
    /**
     * Kept under its own name because the constructor parameter is only given to the base class.
     */
    private val viewModel = viewmodel

    fun onEndDateSelected(date: ZonedDateTime) {
        viewModel.onDateSelected(date)
    }

    fun onPresetSelected(date: ZonedDateTime, position: Int) {
        viewModel.onSlotSelected(date, position)
    }

    fun onStartDateSelected(date: ZonedDateTime) {
        viewModel.onReturnDateSelected(date)
    }

    fun onEndDateClicked() {
        viewModel.onResetClick()
    }

    fun onStartDateClicked() {
        viewModel.onContinueClick()
    }

    fun reset() {
        viewModel.onReset()
    }

    /**
     * A null duration is passed on unchanged to setDurationMinutes.
     */
    fun setMinimalRentDuration(it: Long?) {
        viewModel.setDurationMinutes(it)
    }
}
