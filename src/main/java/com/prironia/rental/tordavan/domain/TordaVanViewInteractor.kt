/*
 * Entry point for the TordaVan screen. Each user or device event is passed to one or two action
 * creators, and screen state is read from a store that is built lazily from the initial state.
 * initialize must run exactly once before the store is first touched, because building the store
 * reads that state and throws if it is missing. Before the initial state is kept, its EV dialog
 * flag is replaced with the value computed by ProceedActionCreator. Package and EV-confirmation
 * calls also go to the last-focused-vehicle pricing interactor.
 */
package com.prironia.rental.tordavan.domain

import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.accounts.TorbeRoInteractor
import sysalio.velbetia.sdk.store.TordaVanStoreFactory
import sysalio.velbetia.sdk.actioncreators.ProximityActionCreator
import sysalio.velbetia.sdk.actioncreators.AccountSelectionActionCreator
import sysalio.velbetia.sdk.actioncreators.UserProceedRequestsActionCreator
import sysalio.velbetia.sdk.actioncreators.PreauthorizationStatusActionCreator
import sysalio.velbetia.sdk.actioncreators.PreauthorizationAdditionalConsentActionCreator
import sysalio.velbetia.sdk.actioncreators.PreauthorizationCancelledActionCreator
import sysalio.velbetia.sdk.actioncreators.CostCenterActionsCreator
import sysalio.velbetia.sdk.actioncreators.ReportLastKnownConnectionStateActionCreator
import sysalio.velbetia.sdk.actioncreators.DestinationUpdatedActionCreator
import sysalio.velbetia.sdk.actioncreators.EvDialogActionCreator

import com.prironia.pricing.domain.LastFocusedVehiclePricingInteractor
import com.prironia.rental.tordavan.domain.redux.TordaVanStore
import com.prironia.rental.tordavan.domain.redux.actioncreators.ProceedActionCreator
import com.prironia.search.SearchResult

class TordaVanViewInteractor(
    torbeRoInteractor: TorbeRoInteractor,
    lastFocusedVehiclePricingInteractor: LastFocusedVehiclePricingInteractor,
    private val userProceedRequestsActionCreator: UserProceedRequestsActionCreator,
    private val proximityActionCreator: ProximityActionCreator,
    accountSelectionActionCreator: AccountSelectionActionCreator,
    private val destinationUpdatedActionCreator: DestinationUpdatedActionCreator,
    private val costCenterActionsCreator: CostCenterActionsCreator,
    private val preauthorizationStatusActionCreator: PreauthorizationStatusActionCreator,
    private val evDialogActionCreator: EvDialogActionCreator,
    private val preauthorizationCancelledActionCreator: PreauthorizationCancelledActionCreator,
    private val preauthorizationAdditionalConsentActionCreator: PreauthorizationAdditionalConsentActionCreator,
    private val tordaVanStoreFactory: TordaVanStoreFactory,
    private val reportLastKnownConnectionStateActionCreator: ReportLastKnownConnectionStateActionCreator,
) {

    private val pricingInteractor = lastFocusedVehiclePricingInteractor
    /**
     * Null until initialize runs. After that it is only read as the store's starting state, so
     * later store updates never change it.
     */
    private var state: TordaVanState? = null

    /**
     * The store is created on the first access of tordaVanStore from whatever state holds at that
     * moment. If initialize has not run, that access throws UninitializedPropertyAccessException,
     * and because a failed lazy caches nothing, a later access tries the creation again.
     */
    private val storeLazy = lazy {
        tordaVanStoreFactory.create(
            state ?: throw UninitializedPropertyAccessException("lateinit property initialState has not been initialized")
        )
    }

    private val tordaVanStore: TordaVanStore by storeLazy

    /**
     * states always returns this one instance, so every caller shares the same stream.
     */
    private val stateStream = n.D { createStateStream() }

    val states: n<TordaVanState>
        get() = stateStream

    /**
     * A second call throws IllegalStateException, even with an identical state. Any
     * shouldShowEvDialog value the caller passes is overwritten with one recomputed from
     * initialState.
     */
    fun initialize(initialState: TordaVanState) {
        if (state != null) {
            throw IllegalStateException("Should not init same interactor more than once.")
        }
        state = initialState.copy(
            shouldShowEvDialog = ProceedActionCreator.shouldShowEvDialog(initialState)
        )
    }

    fun clearCostCenter() {
        costCenterActionsCreator.clearCostCenter()
    }

    fun selectCostCenter(costCenter: String) {
        costCenterActionsCreator.selectCostCenter(costCenter)
    }

    fun clearDestination() {
        destinationUpdatedActionCreator.clearDestination()
    }

    fun selectDestination(destination: SearchResult) {
        destinationUpdatedActionCreator.selectDestination(destination)
    }

    /**
     * A confirmation goes both to the EV dialog action creator and to pricing. A dismissal reaches
     * only the action creator.
     */
    fun confirmEvDialog() {
        evDialogActionCreator.confirm()
        pricingInteractor.onEvDialogConfirmed()
    }

    fun dismissEvDialog() {
        evDialogActionCreator.dismiss()
    }

    /**
     * Package choice goes only to pricing, not to any action creator.
     */
    fun selectPackage(packageId: String) {
        pricingInteractor.selectPackage(packageId)
    }

    fun acceptAdditionalConsent() {
        preauthorizationAdditionalConsentActionCreator.acceptConsent()
    }

    /**
     * Cancelling also clears the selected cost center, after the cancel has been reported.
     */
    fun cancelPreauthorization() {
        preauthorizationCancelledActionCreator.cancel()
        costCenterActionsCreator.clearCostCenter()
    }

    fun refreshPreauthorizationStatus() {
        preauthorizationStatusActionCreator.refreshStatus()
    }

    fun proceed() {
        userProceedRequestsActionCreator.proceed()
    }

    fun proceedAgain() {
        userProceedRequestsActionCreator.proceedAgain()
    }

    fun reportProximityEntered() {
        proximityActionCreator.reportProximityEntered()
    }

    /**
     * The connection state is reported before proximity is marked as left. reportConnectionState
     * sends only the first of these.
     */
    fun reportConnectionStateAndProximityLeft() {
        reportLastKnownConnectionStateActionCreator.reportConnectionState()
        proximityActionCreator.reportProximityLeft()
    }

    fun reportConnectionState() {
        reportLastKnownConnectionStateActionCreator.reportConnectionState()
    }

    // region internal implementation

    // Store states without consecutive duplicates
    private fun createStateStream() =
        tordaVanStore.states()
            .L()

    // endregion internal implementation

}
