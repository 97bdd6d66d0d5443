/*
 * Presenter that renders interactor states on the main-thread scheduler and sends submitted
 * vehicles back into the same interactor, which closes the loop.
 */
package app.reservation5

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable

@Injectable
class ReservedVehiclePresenter(
    private val interactor: ReservedVehicleInteractor,
    mainThreadScheduler: Scheduler
) : SimpleStartStopPresenter<ReservedVehicleState>(
    stateObservable = interactor.states,
    scheduler = mainThreadScheduler
) {
    fun submitVehicle(vehicle: StationReservedVehicle) = interactor.publishVehicle(vehicle)

}
