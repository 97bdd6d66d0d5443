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
     * Several presenter methods forward to interactor calls with different names; this one cancels
     * the cost-center choice, and a rename here changes what the screen does.
     */
    fun refresh() {
        tordaVanInteractor.onCostCenterCancelled()
    }

    fun retry() {
        tordaVanInteractor.onEvDialogDismissed()
    }

    fun openSettings() {
        tordaVanInteractor.onEvDialogConfirmed()
    }

    fun selectPackage(packageId: String) {
        tordaVanInteractor.selectPackage(packageId)
    }

    fun confirmTrip() {
        tordaVanInteractor.onPreauthorizationConsent()
    }

    fun cancelTrip() {
        tordaVanInteractor.onPreauthorizationCancelled()
    }

    fun showHelp() {
        tordaVanInteractor.refreshPreauthorizationStatus()
    }

    /**
     * Despite the name, this advances the configuration flow rather than touching a lock.
     */
    fun toggleLock() {
        tordaVanInteractor.proceed()
    }

    /**
     * Goes forward with default choices, the same flow step as toggleLock but without the user's
     * selections.
     */
    fun reportIssue() {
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
     * Sends the connection state to the interactor; nothing is submitted to the trip itself.
     */
    fun submit() {
        tordaVanInteractor.reportConnectionState()
    }
}
