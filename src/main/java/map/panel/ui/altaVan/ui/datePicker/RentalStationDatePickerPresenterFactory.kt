/*
 * Dagger factory that builds a DatePickerPresenter from a RentalStationDatePickerViewModel and a
 * main-thread Scheduler. Each call to get resolves both providers again and passes the results to
 * newInstance, so every call constructs a new presenter. create only stores the providers.
 */
package map.panel.ui.altaVan.ui.datePicker

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import map.panel.ui.altaVan.domain.RentalStationDatePickerViewModel

class RentalStationDatePickerPresenterFactory(
    private val viewmodel: Provider<RentalStationDatePickerViewModel>,
    private val mainThread: Provider<Scheduler>
): Factory<DatePickerPresenter> {
    override fun get(): DatePickerPresenter = newInstance(
        viewmodel = viewmodel.get(),
        mainThread = mainThread.get()
    )

    companion object {
        @JvmStatic
        fun create(
            viewmodel: Provider<RentalStationDatePickerViewModel>,
            mainThread: Provider<Scheduler>
        ): RentalStationDatePickerPresenterFactory = RentalStationDatePickerPresenterFactory(
            viewmodel = viewmodel,
            mainThread = mainThread
        )

        // Plain constructor call for callers that already hold resolved values rather than
        // providers.
        fun newInstance(
            viewmodel: RentalStationDatePickerViewModel,
            mainThread: Scheduler
        ): DatePickerPresenter = DatePickerPresenter(
            viewmodel = viewmodel,
            mainThread = mainThread
        )
    }
}
