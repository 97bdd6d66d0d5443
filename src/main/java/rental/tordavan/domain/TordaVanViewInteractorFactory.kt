package rental.tordavan.domain

import app.config.DriverAccountSource
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import rental.offers.CostCenterEpic
import rental.offers.DriverAccountSelectionEpic
import rental.offers.EvDialogActions
import rental.offers.LastKnownStateAuditor
import rental.offers.PreauthCancelRelay
import rental.offers.PreauthConsentRelay
import rental.offers.PreauthStatusEffect
import rental.offers.ProceedActionSource
import rental.offers.ProximityEpic
import pricing.offers.selection.OfferSelection
import javax.inject.Provider as a_2
import rental.tordavan.domain.redux.TordaVanStoreFactory

/**
 * Each dependency is held as a provider and resolved only when get() runs, so every interactor
 * gets values fetched at that moment.
 */
class TordaVanViewInteractorFactory(private val torbeRoInteractor: a_2<DriverAccountSource>, private val lastFocusedVehiclePricingInteractor: a_2<OfferSelection>, private val userProceedRequestsActionCreator: a_2<ProceedActionSource>, private val proximityActionCreator: a_2<ProximityEpic>, private val accountSelectionActionCreator: a_2<DriverAccountSelectionEpic>, private val costCenterActionsCreator: a_2<CostCenterEpic>, private val preauthorizationStatusActionCreator: a_2<PreauthStatusEffect>, private val evDialogActionCreator: a_2<EvDialogActions>, private val preauthorizationCancelledActionCreator: a_2<PreauthCancelRelay>, private val preauthorizationAdditionalConsentActionCreator: a_2<PreauthConsentRelay>, private val tordaVanStoreFactory: a_2<TordaVanStoreFactory>, private val reportLastKnownConnectionStateActionCreator: a_2<LastKnownStateAuditor>, private val ioScheduler: a_2<v_2>, private val mainScheduler: a_2<v_2>) : e_2<TordaVanViewInteractor> {
    /**
     * Builds a new interactor per call; every interactor needs its own initialize() call, since
     * that is allowed once per instance.
     */
    override fun get(): TordaVanViewInteractor {
        // The argument order must match the interactor constructor exactly. Both schedulers share
        // one type, so swapping the io and main providers would still compile but run store work
        // and observation on the wrong threads.
        return createInteractor(torbeRoInteractor.get(), lastFocusedVehiclePricingInteractor.get(), userProceedRequestsActionCreator.get(), proximityActionCreator.get(), accountSelectionActionCreator.get(), costCenterActionsCreator.get(), preauthorizationStatusActionCreator.get(), evDialogActionCreator.get(), preauthorizationCancelledActionCreator.get(), preauthorizationAdditionalConsentActionCreator.get(), tordaVanStoreFactory.get(), reportLastKnownConnectionStateActionCreator.get(), ioScheduler.get(), mainScheduler.get())
    }

    companion object {

        /**
         * Static entry point for generated injection code; it only stores the providers and
         * resolves none of them.
         */
        @JvmStatic
        fun create(torbeRoInteractor: a_2<DriverAccountSource>, lastFocusedVehiclePricingInteractor: a_2<OfferSelection>, userProceedRequestsActionCreator: a_2<ProceedActionSource>, proximityActionCreator: a_2<ProximityEpic>, accountSelectionActionCreator: a_2<DriverAccountSelectionEpic>, costCenterActionsCreator: a_2<CostCenterEpic>, preauthorizationStatusActionCreator: a_2<PreauthStatusEffect>, evDialogActionCreator: a_2<EvDialogActions>, preauthorizationCancelledActionCreator: a_2<PreauthCancelRelay>, preauthorizationAdditionalConsentActionCreator: a_2<PreauthConsentRelay>, tordaVanStoreFactory: a_2<TordaVanStoreFactory>, reportLastKnownConnectionStateActionCreator: a_2<LastKnownStateAuditor>, ioScheduler: a_2<v_2>, mainScheduler: a_2<v_2>): TordaVanViewInteractorFactory {
            return TordaVanViewInteractorFactory(torbeRoInteractor, lastFocusedVehiclePricingInteractor, userProceedRequestsActionCreator, proximityActionCreator, accountSelectionActionCreator, costCenterActionsCreator, preauthorizationStatusActionCreator, evDialogActionCreator, preauthorizationCancelledActionCreator, preauthorizationAdditionalConsentActionCreator, tordaVanStoreFactory, reportLastKnownConnectionStateActionCreator, ioScheduler, mainScheduler)
        }

        /**
         * Builds the interactor directly from resolved values without providers. It keeps the same
         * positional order as the constructor, so a change there must be mirrored here.
         */
        fun createInteractor(torbeRoInteractor: DriverAccountSource, lastFocusedVehiclePricingInteractor: OfferSelection, userProceedRequestsActionCreator: ProceedActionSource, proximityActionCreator: ProximityEpic, accountSelectionActionCreator: DriverAccountSelectionEpic, costCenterActionsCreator: CostCenterEpic, preauthorizationStatusActionCreator: PreauthStatusEffect, evDialogActionCreator: EvDialogActions, preauthorizationCancelledActionCreator: PreauthCancelRelay, preauthorizationAdditionalConsentActionCreator: PreauthConsentRelay, tordaVanStoreFactory: TordaVanStoreFactory, reportLastKnownConnectionStateActionCreator: LastKnownStateAuditor, ioScheduler: v_2, mainScheduler: v_2): TordaVanViewInteractor {
            return TordaVanViewInteractor(torbeRoInteractor, lastFocusedVehiclePricingInteractor, userProceedRequestsActionCreator, proximityActionCreator, accountSelectionActionCreator, costCenterActionsCreator, preauthorizationStatusActionCreator, evDialogActionCreator, preauthorizationCancelledActionCreator, preauthorizationAdditionalConsentActionCreator, tordaVanStoreFactory, reportLastKnownConnectionStateActionCreator, ioScheduler, mainScheduler)
        }
    }
}
