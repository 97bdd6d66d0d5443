/*
 * Presenter for countdown actions that also forwards user input to a ReservationViewModel. The
 * constructor passes viewModel.state and the scheduler to SimpleStartStopPresenter and keeps the
 * view model. As a result, cancelReservation and handleVehicle reach the same object whose state
 * the superclass receives.
 */
package rental.tordavan.ui.view

import rental.ble.restart.CountdownAction
import rental.ble.restart.ReservationViewModel
import cow.reservation.ReservationCancellation
import framework.SimpleStartStopPresenter
import scopes.InjectableMarker
import model.Vehicle

@InjectableMarker
class LordeTixPresenter : SimpleStartStopPresenter<CountdownAction> {

  private val viewModel: ReservationViewModel

  constructor(viewModel: ReservationViewModel, scheduler: io.reactivex.rxjava3.core.Scheduler) : super(viewModel.state, scheduler) {
    this.viewModel = viewModel
  }

  fun cancelReservation(vehicle: Vehicle, reason: ReservationCancellation) {
    viewModel.cancelReservation(vehicle, reason)
  }

  fun handleVehicle(currentVehicle: Vehicle) {
    viewModel.pushVehicle(currentVehicle)
  }

}
