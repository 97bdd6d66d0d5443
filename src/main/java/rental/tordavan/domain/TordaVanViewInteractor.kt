/*
 * Gives the rental view one entry point: view events are forwarded to offer-selection and
 * action-source collaborators, and store states come back through stateObservable. initialize()
 * must run first, and only once; it records the initial state with shouldShowEvDialog recomputed.
 * The lazily built store takes that state when the first subscriber arrives. States are subscribed
 * on ioScheduler, delivered on mainScheduler, and consecutive equal states are dropped.
 */
package rental.tordavan.domain

import app.config.DriverAccountSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import model.CostCenter
import rental.offers.CostCenterEpic
import rental.offers.DriverAccountSelectionEpic
import rental.offers.EvDialogActions
import rental.offers.LastKnownStateAuditor
import rental.offers.PreauthCancelRelay
import rental.offers.PreauthConsentRelay
import rental.offers.PreauthStatusEffect
import rental.offers.ProceedActionSource
import rental.offers.ProximityEpic
import rental.offers.TordaVanEpic
import pricing.offers.selection.OfferSelection
import rental.tordavan.domain.redux.TordaVanStore
import rental.tordavan.domain.redux.TordaVanStoreFactory
import unnamed.logInfo

@dagger.Reusable
class TordaVanViewInteractor
(
    private val torbeRoInteractor: DriverAccountSource,
    private val lastFocusedVehiclePricingInteractor: OfferSelection,
    private val userProceedRequestsActionCreator: ProceedActionSource,
    private val proximityActionCreator: ProximityEpic,
    private val accountSelectionActionCreator: DriverAccountSelectionEpic,
    private val costCenterActionsCreator: CostCenterEpic,
    private val preauthorizationStatusActionCreator: PreauthStatusEffect,
    private val evDialogActionCreator: EvDialogActions,
    private val preauthorizationCancelledActionCreator: PreauthCancelRelay,
    private val preauthorizationAdditionalConsentActionCreator: PreauthConsentRelay,
    private val tordaVanStoreFactory: TordaVanStoreFactory,
    private val reportLastKnownConnectionStateActionCreator: LastKnownStateAuditor,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler
) {

    // Set once by initialize(); reading it earlier, for example by subscribing to stateObservable
    // first, throws UninitializedPropertyAccessException from inside the lazy store.
    private lateinit var initialState: TordaVanState

    // Built on first subscription, so initialize() must have supplied the initial state by then.
    private val store: TordaVanStore by lazy {
        tordaVanStoreFactory.create(initialState)
    }

    // defer postpones touching store until subscription, so the interactor can be constructed and
    // initialized before the store exists; all subscribers reach the same store because the lazy
    // value is built once.
    val stateObservable: Observable<TordaVanState> =
        Observable.defer { store.states.subscribeOn(ioScheduler).observeOn(mainScheduler).distinctUntilChanged() }

    fun initialize(initialState: TordaVanState) {
        // A second call throws IllegalStateException rather than replacing a state the store may
        // already hold.
        if (this::initialState.isInitialized) {
            error("Should not init same interactor more than once.")
        }
        // Whatever shouldShowEvDialog the caller passed is overwritten by TordaVanEpic's verdict
        // on the same state.
        this.initialState = initialState.copy(
            shouldShowEvDialog = TordaVanEpic.shouldShowEvDialog(initialState)
        )
    }

    fun onCostCenterCancelled() {
        logInfo { "onCostCenterCancelled" }
        costCenterActionsCreator.cancelCostCenter()
    }

    // Dismissing both cancels the dialog and refreshes the offer selection, while confirming only
    // confirms.
    fun onEvDialogDismissed() {
        evDialogActionCreator.cancelEvDialog()
        lastFocusedVehiclePricingInteractor.refresh()
    }

    fun onEvDialogConfirmed() {
        evDialogActionCreator.confirmEvDialog()
    }

    fun selectPackage(packageId: String) {
        lastFocusedVehiclePricingInteractor.selectOffer(packageId)
    }

    fun onPreauthorizationConsent() {
        preauthorizationAdditionalConsentActionCreator.consent()
    }

    // Cancelling preauthorization also makes the same cost center cancel call as
    // onCostCenterCancelled.
    fun onPreauthorizationCancelled() {
        preauthorizationCancelledActionCreator.cancel()
        costCenterActionsCreator.cancelCostCenter()
    }

    fun refreshPreauthorizationStatus() {
        preauthorizationStatusActionCreator.acceptConsent()
    }

    fun proceed() {
        userProceedRequestsActionCreator.requestProceed()
    }

    fun proceedWithDefaults() {
        userProceedRequestsActionCreator.markProceeded()
    }

    fun checkProximity() {
        proximityActionCreator.confirmProximityDialog()
    }

    // Asks for the same state refresh as reportConnectionState and also dismisses any proximity
    // dialog.
    fun onConnectionLost() {
        reportLastKnownConnectionStateActionCreator.requestRefresh()
        proximityActionCreator.dismissProximityDialog()
    }

    fun clearCostCenter() {
        costCenterActionsCreator.clearCostCenter()
    }

    fun selectCostCenter(costCenter: CostCenter?) {
        logInfo { "selectCostCenter $costCenter" }
        // A null choice is handled as a cancellation, not as clearing; clearCostCenter() is the
        // separate path for clearing.
        if(costCenter != null) {
            costCenterActionsCreator.updateCostCenter(costCenter)
        } else {
            costCenterActionsCreator.cancelCostCenter()
        }
    }

    fun selectExtras(extras: Set<Int>) {
        lastFocusedVehiclePricingInteractor.setExtras(extras)
    }

    fun reportConnectionState() {
        reportLastKnownConnectionStateActionCreator.requestRefresh()
    }
}
