/*
 * Builds TordaVanViewInteractor for injection from fourteen providers, one for each constructor
 * argument and in the same order. create() only wraps the providers, and nothing is resolved until
 * get() is called. get() calls get() on every provider and passes the results to
 * createInteractor(). createInteractor() is the plain constructor call and can be used without
 * providers. Every get() returns a new interactor, so reuse depends on the scoping around this
 * factory, and each new interactor still needs its own initialize() call.
 */
package rental.tordavan.domain

import app.config.DriverAccountSource
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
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
import javax.inject.Provider
import rental.tordavan.domain.redux.TordaVanStoreFactory

/**
 * The two Scheduler providers have the same type and are told apart only by position: ioScheduler
 * is the thirteenth argument and mainScheduler the fourteenth. If they were swapped, the
 * interactor would subscribe on the main scheduler and deliver states on the IO one.
 */
class TordaVanViewInteractorFactory(private val torbeRoInteractor: Provider<DriverAccountSource>, private val lastFocusedVehiclePricingInteractor: Provider<OfferSelection>, private val userProceedRequestsActionCreator: Provider<ProceedActionSource>, private val proximityActionCreator: Provider<ProximityEpic>, private val accountSelectionActionCreator: Provider<DriverAccountSelectionEpic>, private val costCenterActionsCreator: Provider<CostCenterEpic>, private val preauthorizationStatusActionCreator: Provider<PreauthStatusEffect>, private val evDialogActionCreator: Provider<EvDialogActions>, private val preauthorizationCancelledActionCreator: Provider<PreauthCancelRelay>, private val preauthorizationAdditionalConsentActionCreator: Provider<PreauthConsentRelay>, private val tordaVanStoreFactory: Provider<TordaVanStoreFactory>, private val reportLastKnownConnectionStateActionCreator: Provider<LastKnownStateAuditor>, private val ioScheduler: Provider<Scheduler>, private val mainScheduler: Provider<Scheduler>) : Factory<TordaVanViewInteractor> {
    /**
     * Providers are read in constructor order on every call, so a provider that builds fresh
     * objects gives each interactor its own collaborators.
     */
    override fun get(): TordaVanViewInteractor {
        return createInteractor(torbeRoInteractor.get(), lastFocusedVehiclePricingInteractor.get(), userProceedRequestsActionCreator.get(), proximityActionCreator.get(), accountSelectionActionCreator.get(), costCenterActionsCreator.get(), preauthorizationStatusActionCreator.get(), evDialogActionCreator.get(), preauthorizationCancelledActionCreator.get(), preauthorizationAdditionalConsentActionCreator.get(), tordaVanStoreFactory.get(), reportLastKnownConnectionStateActionCreator.get(), ioScheduler.get(), mainScheduler.get())
    }

    companion object {

        /**
         * Stores the providers as given without calling or checking them, so a failing provider
         * only surfaces when get() runs.
         */
        @JvmStatic
        fun create(torbeRoInteractor: Provider<DriverAccountSource>, lastFocusedVehiclePricingInteractor: Provider<OfferSelection>, userProceedRequestsActionCreator: Provider<ProceedActionSource>, proximityActionCreator: Provider<ProximityEpic>, accountSelectionActionCreator: Provider<DriverAccountSelectionEpic>, costCenterActionsCreator: Provider<CostCenterEpic>, preauthorizationStatusActionCreator: Provider<PreauthStatusEffect>, evDialogActionCreator: Provider<EvDialogActions>, preauthorizationCancelledActionCreator: Provider<PreauthCancelRelay>, preauthorizationAdditionalConsentActionCreator: Provider<PreauthConsentRelay>, tordaVanStoreFactory: Provider<TordaVanStoreFactory>, reportLastKnownConnectionStateActionCreator: Provider<LastKnownStateAuditor>, ioScheduler: Provider<Scheduler>, mainScheduler: Provider<Scheduler>): TordaVanViewInteractorFactory {
            return TordaVanViewInteractorFactory(torbeRoInteractor, lastFocusedVehiclePricingInteractor, userProceedRequestsActionCreator, proximityActionCreator, accountSelectionActionCreator, costCenterActionsCreator, preauthorizationStatusActionCreator, evDialogActionCreator, preauthorizationCancelledActionCreator, preauthorizationAdditionalConsentActionCreator, tordaVanStoreFactory, reportLastKnownConnectionStateActionCreator, ioScheduler, mainScheduler)
        }

        fun createInteractor(torbeRoInteractor: DriverAccountSource, lastFocusedVehiclePricingInteractor: OfferSelection, userProceedRequestsActionCreator: ProceedActionSource, proximityActionCreator: ProximityEpic, accountSelectionActionCreator: DriverAccountSelectionEpic, costCenterActionsCreator: CostCenterEpic, preauthorizationStatusActionCreator: PreauthStatusEffect, evDialogActionCreator: EvDialogActions, preauthorizationCancelledActionCreator: PreauthCancelRelay, preauthorizationAdditionalConsentActionCreator: PreauthConsentRelay, tordaVanStoreFactory: TordaVanStoreFactory, reportLastKnownConnectionStateActionCreator: LastKnownStateAuditor, ioScheduler: Scheduler, mainScheduler: Scheduler): TordaVanViewInteractor {
            return TordaVanViewInteractor(torbeRoInteractor, lastFocusedVehiclePricingInteractor, userProceedRequestsActionCreator, proximityActionCreator, accountSelectionActionCreator, costCenterActionsCreator, preauthorizationStatusActionCreator, evDialogActionCreator, preauthorizationCancelledActionCreator, preauthorizationAdditionalConsentActionCreator, tordaVanStoreFactory, reportLastKnownConnectionStateActionCreator, ioScheduler, mainScheduler)
        }
    }
}
