/*
 * Exposes GarraRioInteractor to the view. The interactor's stateStream is handed to
 * SimpleStartStopPresenter together with the main-thread scheduler. Every user action and both
 * GarraRioStateSource properties delegate straight to the interactor.
 */
package trip.garrario

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import trip.garrario.redux.GarraRioState

class GarraRioPresenter(private val garraRioInteractor: GarraRioInteractor,
                           mainThread: Scheduler): SimpleStartStopPresenter<GarraRioState>(
    garraRioInteractor.stateStream, mainThread), GarraRioStateSource {
    fun cancelRental() = garraRioInteractor.cancelRental()
    fun dismiss() = garraRioInteractor.dismiss()
    fun retry() = garraRioInteractor.retry()
    fun setBiometricsEnabled(isChecked: Boolean) =
        garraRioInteractor.setBiometricsEnabled(isChecked)

    fun submitPin(pin: String) = garraRioInteractor.submitPin(pin)
    override val isRentalReady: Boolean get() = garraRioInteractor.isRentalReady
    fun completePinEntry() = garraRioInteractor.completePinEntry()
    /**
     * Each read returns a new wrapper from the interactor.
     */
    override val rentalState: GarraRioState2 get() = garraRioInteractor.rentalState
}
