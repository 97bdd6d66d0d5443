/*
 * Turns each user intent from the rental actions view into a request on RentalActionsInteractor,
 * while the base presenter receives the interactor's state and action-result streams and the
 * scheduler.
 */
package trip.actions.ui

import actions.MapSettings
import io.reactivex.rxjava3.core.Scheduler
import scopes.Injectable
import framework.action.SimpleStartStopActionPresenter
import trip.actions.domain.RentalActionsInteractor
import trip.actions.domain.RentalActionsState

@Injectable
class RentalActionsPresenter(
    interactor: RentalActionsInteractor,
    scheduler: Scheduler
) : SimpleStartStopActionPresenter<RentalActionsState, MapSettings>(
    stateObservable = interactor.state,
    actionsObservable = interactor.actionResults,
    scheduler = scheduler
) {
    /**
     * Stored as a property because member functions cannot see a constructor parameter that is
     * otherwise only passed to the superclass.
     */
    private val interactor = interactor

    fun syveFen() {
        interactor.requestRequestDismiss()
    }

    fun endStopover() {
        interactor.requestEndStopover()
    }

    fun completeFuelingOnboarding() {
        interactor.clearPendingGasStation()
    }

    fun startStopover() {
        interactor.requestStartStopover()
    }

    fun startCharging() {
        interactor.requestQuariVan()
    }

    /**
     * Called when the charging button is tapped while the charging warning is shown.
     */
    fun startChargingWithWarning() {
        interactor.openScreen()
    }
}
