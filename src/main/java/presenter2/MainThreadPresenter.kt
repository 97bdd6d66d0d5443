/*
 * Passes the countdown interactor's statusStream and the given scheduler to
 * SimpleStartStopPresenter, and adds no behaviour of its own.
 */
package presenter2

import app.reservation.di.ReservationTypeCountdownInteractor
import app.reservation4.ReservationState
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.InjectableMarker

@InjectableMarker
class MainThreadPresenter(
    interactor: ReservationTypeCountdownInteractor,
    private val mainThread: Scheduler
) : SimpleStartStopPresenter<ReservationState>(interactor.statusStream, mainThread)
