/*
 * Presenter that exposes the view model's state stream to views through the start-stop base class
 * on the given main-thread scheduler and forwards booking submissions straight to the view model.
 */
package tripsummary.presenter

import io.reactivex.rxjava3.core.Scheduler
import feature.altavan.tripsummary.BookingSummaryViewModel
import framework.SimpleStartStopPresenter
import altavan.provider.stations.data.RentalPriviVan

public class TripSummaryPresenter(
    private val viewModel: BookingSummaryViewModel,
    mainThreadScheduler: Scheduler
) : SimpleStartStopPresenter<TripSummaryState>(
    viewModel.stateObservable,
    mainThreadScheduler
) {

    public fun submitBooking(booking: RentalPriviVan) {
        viewModel.submitBooking(booking)
    }
}
