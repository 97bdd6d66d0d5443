package rental.tordavan.ui

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable
import model.CostCenter
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.TordaVanViewInteractor

/**
 * Presenter for the trip configuration screen.
 */
@Injectable
class TordaVanPresenter constructor(private val tordaVanInteractor: TordaVanViewInteractor,
                                             private val mainThread: Scheduler) :
    SimpleStartStopPresenter<TordaVanState>(tordaVanInteractor.stateObservable, mainThread) {

    /**
     * The presenter takes its state stream from the interactor at construction, so states produced
     * by this initialization reach the view through that stream.
     */
    fun initialize(initialState: TordaVanState) {
        tordaVanInteractor.run { initialize(initialState) }
    }

    /**
     * The cost center picker closed without a choice.
     */
    fun clearCostCenter() {
        tordaVanInteractor.onCostCenterCancelled()
    }

    fun showHelp() {
        tordaVanInteractor.onEvDialogDismissed()
    }

    fun toggleLock() {
        tordaVanInteractor.onEvDialogConfirmed()
    }

    fun selectPackage(packageId: String) {
        tordaVanInteractor.selectPackage(packageId)
    }

    fun confirmTrip() {
        tordaVanInteractor.onPreauthorizationConsent()
    }

    fun onPreauthorizationCanceled() {
        tordaVanInteractor.onPreauthorizationCancelled()
    }

    fun reportIssue() {
        tordaVanInteractor.refreshPreauthorizationStatus()
    }

    /**
     * The proceed button (and the preauthorization dialog's continue) advances the configuration flow.
     */
    fun submit() {
        tordaVanInteractor.proceed()
    }

    /**
     * Marks the configuration as proceeded when the rental starts.
     */
    fun onRentalStarting() {
        tordaVanInteractor.proceedWithDefaults()
    }

    fun extendTrip() {
        tordaVanInteractor.checkProximity()
    }

    fun endTrip() {
        tordaVanInteractor.onConnectionLost()
    }

    fun clearSelection() {
        tordaVanInteractor.clearCostCenter()
    }

    /**
     * A null cost center is passed on to the interactor as it is; clearSelection is the separate,
     * explicit way to clear one.
     */
    fun selectCostCenter(costCenter: CostCenter?) {
        tordaVanInteractor.selectCostCenter(costCenter)
    }

    fun setExtras(extras: Set<Int>) {
        tordaVanInteractor.selectExtras(extras)
    }

    /**
     * The BLE fatal error was acknowledged: the last known connection state is reported again.
     */
    fun acknowledgeFatalError() {
        tordaVanInteractor.reportConnectionState()
    }
}
