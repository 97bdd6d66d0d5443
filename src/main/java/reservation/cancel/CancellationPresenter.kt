/*
 * Connects the reservation cancel view to ReservationCancelModel. The base presenter receives the
 * model's state and the main scheduler, and cancelReservation passes the vehicle and the reason
 * straight to the model.
 */
package reservation.cancel

import android.annotation.SuppressLint
import app.reservation.cancel.ReservationCancelModel
import io.reactivex.rxjava3.core.Scheduler
import cow.reservation.ReservationCancellation
import framework.SimpleStartStopPresenter
import scopes.InjectableMarker
import model.Vehicle

/**
 * Provides presentation logic for cancel reservation view.
 */
@InjectableMarker
class CancellationPresenter(
        private val viewModel: ReservationCancelModel,
        mainScheduler: Scheduler
) : SimpleStartStopPresenter<ReservationCancelModel.Companion.Idle>(viewModel.state, mainScheduler) {

    @SuppressLint("MissingDoc")
    fun cancelReservation(vehicle: Vehicle, reason: ReservationCancellation) {
        viewModel.cancel(vehicle, reason)
    }
}
