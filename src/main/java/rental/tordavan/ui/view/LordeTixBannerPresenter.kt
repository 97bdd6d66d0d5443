/*
 * Presenter over reservation state. The constructor hands the interactor's countdownState and the
 * main scheduler straight to SimpleStartStopPresenter and keeps nothing itself.
 */
package rental.tordavan.ui.view

import rental.ble.restart.ReservationTypeCountdown
import framework.SimpleStartStopPresenter
import scopes.InjectableMarker
import vehicle.reservation.state.ReservationState

@InjectableMarker
class LordeTixBannerPresenter : SimpleStartStopPresenter<ReservationState> {

  constructor(interactor: ReservationTypeCountdown, mainScheduler: io.reactivex.rxjava3.core.Scheduler) : super(interactor.countdownState, mainScheduler)

}
