/*
 * Assembles a TordaVanEpics aggregate of sixteen epics from sixteen injected providers. The
 * companion's create only stores the providers. get() later pulls one instance from each provider
 * and hands them to createDispatcher, which calls the TordaVanEpics constructor. The class
 * implements dagger.internal.Factory, so it is itself a Provider<TordaVanEpics>. That is the same
 * type as StoreCreator's dispatcher parameter, which is resolved once per created store. The
 * constructor, create and createDispatcher use one shared argument order, passed by position, so
 * adding, removing or reordering an epic means changing all three lists and the TordaVanEpics call
 * together.
 */
package rental.tordavan.domain.redux

import rental.offers.CostCenterEpic
import rental.offers.TorreTixEpic
import rental.offers.DriverAccountSelectionEpic
import rental.offers.DriverStateTripStartSource
import rental.offers.EvDialogActions
import rental.offers.Hw42ConnectionEpic
import rental.offers.LastKnownStateAuditor
import rental.offers.PreauthCancelRelay
import rental.offers.PreauthConsentRelay
import rental.offers.PreauthCreationEffect
import rental.offers.PreauthEnabledStream
import rental.offers.PreauthStatusEffect
import rental.offers.ProceedActionSource
import rental.offers.ProximityEpic
import rental.offers.RentalOffersEpic
import rental.offers.TordaVanEpic
import javax.inject.Provider

/**
 * Holds one Provider per epic rather than the epics themselves, so nothing is built until get()
 * runs. Each call to get() asks every provider again, so whether two TordaVanEpics share
 * an epic instance depends on how each provider is scoped.
 */
class DispatcherProvider(
        private val preauthFeatureToggleActionCreator: Provider<PreauthEnabledStream>,
        private val userProceedRequestsActionCreator: Provider<ProceedActionSource>,
        private val proximityActionCreator: Provider<ProximityEpic>,
        private val accountSelectionActionCreator: Provider<DriverAccountSelectionEpic>,
        private val costCenterActionsCreator: Provider<CostCenterEpic>,
        private val rentalOffersActionCreator: Provider<RentalOffersEpic>,
        private val evDialogActionCreator: Provider<EvDialogActions>,
        private val proceedActionCreator: Provider<TordaVanEpic>,
        private val tripStartedActionCreator: Provider<DriverStateTripStartSource>,
        private val preauthorizationCreationActionCreator: Provider<PreauthCreationEffect>,
        private val preauthorizationStatusActionCreator: Provider<PreauthStatusEffect>,
        private val preauthorizationCancelledActionCreator: Provider<PreauthCancelRelay>,
        private val preauthorizationAdditionalConsentActionCreator: Provider<PreauthConsentRelay>,
        private val connectionStateActionCreator: Provider<Hw42ConnectionEpic>,
        private val reportLastKnownConnectionStateActionCreator: Provider<LastKnownStateAuditor>,
        private val damageReportingPreRentalWebviewActionCreator: Provider<TorreTixEpic>

) : dagger.internal.Factory<TordaVanEpics> {

    /**
     * Resolves the providers one after another in parameter order, so any work done while building
     * an epic happens in that order. If one provider's get() throws, the providers after it are
     * not asked and no TordaVanEpics is returned. The return type is inferred from
     * createDispatcher as TordaVanEpics, which is the type the Factory interface requires. Nothing
     * is cached here, so two calls produce two separate aggregates, even when some of the epics
     * inside them come back as the same instances.
     */
    override fun get() = createDispatcher(
            preauthFeatureToggleActionCreator.get(),
            userProceedRequestsActionCreator.get(),
            proximityActionCreator.get(),
            accountSelectionActionCreator.get(),
            costCenterActionsCreator.get(),
            rentalOffersActionCreator.get(),
            evDialogActionCreator.get(),
            proceedActionCreator.get(),
            tripStartedActionCreator.get(),
            preauthorizationCreationActionCreator.get(),
            preauthorizationStatusActionCreator.get(),
            preauthorizationCancelledActionCreator.get(),
            preauthorizationAdditionalConsentActionCreator.get(),
            connectionStateActionCreator.get(),
            reportLastKnownConnectionStateActionCreator.get(),
            damageReportingPreRentalWebviewActionCreator.get())

    /**
     * The companion is named Factory and holds both entry points. create wires providers without
     * resolving them, and createDispatcher builds the aggregate from instances that are already
     * resolved.
     */
    companion object Factory {
        // @JvmStatic exposes create as a static method on DispatcherProvider, so Java callers need
        // not go through the Factory companion instance. create calls no provider. The returned
        // object first touches its providers when get() runs, so creating it has no side effects
        // on the epics.
        @JvmStatic
        fun create(
                preauthFeatureToggleActionCreator: Provider<PreauthEnabledStream>,
                userProceedRequestsActionCreator: Provider<ProceedActionSource>,
                proximityActionCreator: Provider<ProximityEpic>,
                accountSelectionActionCreator: Provider<DriverAccountSelectionEpic>,
                costCenterActionsCreator: Provider<CostCenterEpic>,
                rentalOffersActionCreator: Provider<RentalOffersEpic>,
                evDialogActionCreator: Provider<EvDialogActions>,
                proceedActionCreator: Provider<TordaVanEpic>,
                tripStartedActionCreator: Provider<DriverStateTripStartSource>,
                preauthorizationCreationActionCreator: Provider<PreauthCreationEffect>,
                preauthorizationStatusActionCreator: Provider<PreauthStatusEffect>,
                preauthorizationCancelledActionCreator: Provider<PreauthCancelRelay>,
                preauthorizationAdditionalConsentActionCreator: Provider<PreauthConsentRelay>,
                connectionStateActionCreator: Provider<Hw42ConnectionEpic>,
                reportLastKnownConnectionStateActionCreator: Provider<LastKnownStateAuditor>,
                damageReportingPreRentalWebviewActionCreator: Provider<TorreTixEpic>)

                : DispatcherProvider =
                DispatcherProvider(
                        preauthFeatureToggleActionCreator,
                        userProceedRequestsActionCreator,
                        proximityActionCreator,
                        accountSelectionActionCreator,
                        costCenterActionsCreator,
                        rentalOffersActionCreator,
                        evDialogActionCreator,
                        proceedActionCreator,
                        tripStartedActionCreator,
                        preauthorizationCreationActionCreator,
                        preauthorizationStatusActionCreator,
                        preauthorizationCancelledActionCreator,
                        preauthorizationAdditionalConsentActionCreator,
                        connectionStateActionCreator,
                        reportLastKnownConnectionStateActionCreator,
                        damageReportingPreRentalWebviewActionCreator)

        // Builds the aggregate from already-resolved epic instances. This lets tests or other
        // callers supply instances directly, bypassing the providers. It passes them through in
        // the same order as the TordaVanEpics constructor expects.
        fun createDispatcher(
                preauthFeatureToggleActionCreator: PreauthEnabledStream,
                userProceedRequestsActionCreator: ProceedActionSource,
                proximityActionCreator: ProximityEpic,
                accountSelectionActionCreator: DriverAccountSelectionEpic,
                costCenterActionsCreator: CostCenterEpic,
                rentalOffersActionCreator: RentalOffersEpic,
                evDialogActionCreator: EvDialogActions,
                proceedActionCreator: TordaVanEpic,
                tripStartedActionCreator: DriverStateTripStartSource,
                preauthorizationCreationActionCreator: PreauthCreationEffect,
                preauthorizationStatusActionCreator: PreauthStatusEffect,
                preauthorizationCancelledActionCreator: PreauthCancelRelay,
                preauthorizationAdditionalConsentActionCreator: PreauthConsentRelay,
                connectionStateActionCreator: Hw42ConnectionEpic,
                reportLastKnownConnectionStateActionCreator: LastKnownStateAuditor,
                damageReportingPreRentalWebviewActionCreator: TorreTixEpic)
                : TordaVanEpics = TordaVanEpics(
                preauthFeatureToggleActionCreator,
                userProceedRequestsActionCreator,
                proximityActionCreator,
                accountSelectionActionCreator,
                costCenterActionsCreator,
                rentalOffersActionCreator,
                evDialogActionCreator,
                proceedActionCreator,
                tripStartedActionCreator,
                preauthorizationCreationActionCreator,
                preauthorizationStatusActionCreator,
                preauthorizationCancelledActionCreator,
                preauthorizationAdditionalConsentActionCreator,
                connectionStateActionCreator,
                reportLastKnownConnectionStateActionCreator,
                damageReportingPreRentalWebviewActionCreator)

    }
}
