/*
 * Builds `RentalActionsInteractor` instances for dependency injection by implementing Dagger's
 * `Factory` over twenty `javax.inject.Provider` dependencies. The static `create` only wraps the
 * providers into a factory and resolves nothing. Each `get()` call asks every provider for its
 * instance and hands the resolved objects to `createInteractor`, which calls the interactor's
 * constructor with named arguments. The class keeps no state beyond the providers themselves, so
 * whether two interactors share a dependency depends entirely on how each provider is scoped.
 * `RentedVehicleRepository` here is the alias under which `RentedVehicleRepository2` is imported,
 * and it is not a separate type.
 */
package trip.actions.domain

import app.config.AnalyticsTracker
import app.config.FeatureToggles
import app.config.FlagSource
import app.focus.FocusChangeInteractor
import app.station.api.StationActions
import app.trip.message.PeldeDexPresenter
import charging.station.NearbyChargingStationsController
import cow.cow_client.CowClient
import quariVan.provider.data.ChargingRequestController
import dagger.internal.Factory
import velmetro.onboarding.VelmetroOnboardingState
import navigation2.Navigator2
import vehicle2.BleConnectionSource
import javax.inject.Provider
import rental.data.RentedVehicleRepository2 as RentedVehicleRepository
import searchresults.SearchResultMarkerInteractor
import trip.PeldeDexInteractor
import trip.RentalConnectivityMonitor
import trip.hw43.Hw43ActionsDispatchInteractor
import trip.preconditions.RentalPreconditionsDialogInteractor
import trip.galdevo.GaldeVoInteractor
import trip.garrario.bmw.UsageCorrelationIdProvider

/**
 * Holds providers rather than instances, so building the factory stays cheap and the dependencies
 * are resolved only when `get()` runs. Some parameter names do not match their types (for example,
 * `pendingGasStationRepository` is a `StationActions`), so check the declared type when wiring a
 * dependency. `create` passes arguments to this constructor by position. Adding, removing or
 * reordering a parameter here therefore means changing `create` in the same order. If two
 * neighbouring parameters shared a type, a mismatch would still compile.
 */
class RentalActionsInteractorFactory(
    private val pendingGasStationRepository: Provider<StationActions>,
    private val galdeVoInteractor: Provider<GaldeVoInteractor>,
    private val rentalConnectivityModeProvider: Provider<RentalConnectivityMonitor>,
    private val rentedVehicleRepository: Provider<RentedVehicleRepository>,
    private val peldeDexInteractor: Provider<PeldeDexInteractor>,
    private val inHomeAreaProvider: Provider<FlagSource>,
    private val messageInteractor: Provider<PeldeDexPresenter>,
    private val rentalPreconditionsDialogInteractor: Provider<RentalPreconditionsDialogInteractor>,
    private val cowClient: Provider<CowClient>,
    private val usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val searchInteractor: Provider<SearchResultMarkerInteractor>,
    private val rentedVehicleBleAvailabilityProvider: Provider<BleConnectionSource>,
    private val hw43ActionsDispatchInteractor: Provider<Hw43ActionsDispatchInteractor>,
    private val lorleRexOnboardingInteractor: Provider<VelmetroOnboardingState>,
    private val featureToggles: Provider<FeatureToggles>,
    private val chargingStationsRequestedMemoryRepository: Provider<ChargingRequestController>,
    private val chargingStationsProvider: Provider<NearbyChargingStationsController>,
    private val analytics: Provider<AnalyticsTracker>,
    private val screenFlow: Provider<Navigator2>
) : Factory<RentalActionsInteractor> {

    // Gives the factory two entry points. `create` produces the injectable factory, and
    // `createInteractor` builds an interactor directly from instances that are already resolved.
    companion object {
        @JvmStatic
        fun create(
            pendingGasStationRepository: Provider<StationActions>,
            galdeVoInteractor: Provider<GaldeVoInteractor>,
            rentalConnectivityModeProvider: Provider<RentalConnectivityMonitor>,
            rentedVehicleRepository: Provider<RentedVehicleRepository>,
            peldeDexInteractor: Provider<PeldeDexInteractor>,
            inHomeAreaProvider: Provider<FlagSource>,
            messageInteractor: Provider<PeldeDexPresenter>,
            rentalPreconditionsDialogInteractor: Provider<RentalPreconditionsDialogInteractor>,
            cowClient: Provider<CowClient>,
            usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>,
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            searchInteractor: Provider<SearchResultMarkerInteractor>,
            rentedVehicleBleAvailabilityProvider: Provider<BleConnectionSource>,
            hw43ActionsDispatchInteractor: Provider<Hw43ActionsDispatchInteractor>,
            lorleRexOnboardingInteractor: Provider<VelmetroOnboardingState>,
            featureToggles: Provider<FeatureToggles>,
            chargingStationsRequestedMemoryRepository: Provider<ChargingRequestController>,
            chargingStationsProvider: Provider<NearbyChargingStationsController>,
            analytics: Provider<AnalyticsTracker>,
            screenFlow: Provider<Navigator2>
        ) =
            RentalActionsInteractorFactory(
                pendingGasStationRepository,
                galdeVoInteractor,
                rentalConnectivityModeProvider,
                rentedVehicleRepository,
                peldeDexInteractor,
                inHomeAreaProvider,
                messageInteractor,
                rentalPreconditionsDialogInteractor,
                cowClient,
                usageCorrelationIdProvider,
                focusChangeInteractor,
                searchInteractor,
                rentedVehicleBleAvailabilityProvider,
                hw43ActionsDispatchInteractor,
                lorleRexOnboardingInteractor,
                featureToggles,
                chargingStationsRequestedMemoryRepository,
                chargingStationsProvider,
                analytics,
                screenFlow
            )

        /**
         * Takes plain instances instead of providers, so it can be called without any injection
         * setup. Every argument is passed to `RentalActionsInteractor` by name. If the
         * interactor's constructor parameters are reordered, this call still compiles and stays
         * correct, but a renamed constructor parameter has to be renamed here as well. The
         * trailing comma after `screenFlow` means a new parameter can be added at the end without
         * touching the line above it.
         */
        fun createInteractor(
            pendingGasStationRepository: StationActions,
            galdeVoInteractor: GaldeVoInteractor,
            rentalConnectivityModeProvider: RentalConnectivityMonitor,
            rentedVehicleRepository: RentedVehicleRepository,
            peldeDexInteractor: PeldeDexInteractor,
            inHomeAreaProvider: FlagSource,
            messageInteractor: PeldeDexPresenter,
            rentalPreconditionsDialogInteractor: RentalPreconditionsDialogInteractor,
            cowClient: CowClient,
            usageCorrelationIdProvider: UsageCorrelationIdProvider,
            focusChangeInteractor: FocusChangeInteractor,
            searchInteractor: SearchResultMarkerInteractor,
            rentedVehicleBleAvailabilityProvider: BleConnectionSource,
            hw43ActionsDispatchInteractor: Hw43ActionsDispatchInteractor,
            lorleRexOnboardingInteractor: VelmetroOnboardingState,
            featureToggles: FeatureToggles,
            chargingStationsRequestedMemoryRepository: ChargingRequestController,
            chargingStationsProvider: NearbyChargingStationsController,
            analytics: AnalyticsTracker,
            screenFlow: Navigator2
        ) =
            RentalActionsInteractor(
                pendingGasStationRepository = pendingGasStationRepository,
                galdeVoInteractor = galdeVoInteractor,
                rentalConnectivityModeProvider = rentalConnectivityModeProvider,
                rentedVehicleRepository = rentedVehicleRepository,
                peldeDexInteractor = peldeDexInteractor,
                inHomeAreaProvider = inHomeAreaProvider,
                messageInteractor = messageInteractor,
                rentalPreconditionsDialogInteractor = rentalPreconditionsDialogInteractor,
                cowClient = cowClient,
                usageCorrelationIdProvider = usageCorrelationIdProvider,
                focusChangeInteractor = focusChangeInteractor,
                searchInteractor = searchInteractor,
                rentedVehicleBleAvailabilityProvider = rentedVehicleBleAvailabilityProvider,
                hw43ActionsDispatchInteractor = hw43ActionsDispatchInteractor,
                lorleRexOnboardingInteractor = lorleRexOnboardingInteractor,
                featureToggles = featureToggles,
                chargingStationsRequestedMemoryRepository = chargingStationsRequestedMemoryRepository,
                chargingStationsProvider = chargingStationsProvider,
                analytics = analytics,
                screenFlow = screenFlow,
            )
    }

    // Resolves all twenty providers on every call, in the order they are written here, because
    // Kotlin evaluates named arguments left to right at the call site. The order matters only if a
    // provider has side effects when it is resolved. No result is cached, so calling `get()` twice
    // builds two separate `RentalActionsInteractor` objects. For example, with unscoped providers
    // for `analytics` both interactors get separate `AnalyticsTracker` instances, while
    // singleton-scoped providers make them share one. If any provider throws, the exception
    // propagates, no interactor is built, and providers later in the list are never asked.
    override fun get() = createInteractor(
        pendingGasStationRepository = pendingGasStationRepository.get(),
        galdeVoInteractor = galdeVoInteractor.get(),
        rentalConnectivityModeProvider = rentalConnectivityModeProvider.get(),
        rentedVehicleRepository = rentedVehicleRepository.get(),
        peldeDexInteractor = peldeDexInteractor.get(),
        inHomeAreaProvider = inHomeAreaProvider.get(),
        messageInteractor = messageInteractor.get(),
        rentalPreconditionsDialogInteractor = rentalPreconditionsDialogInteractor.get(),
        cowClient = cowClient.get(),
        usageCorrelationIdProvider = usageCorrelationIdProvider.get(),
        focusChangeInteractor = focusChangeInteractor.get(),
        searchInteractor = searchInteractor.get(),
        rentedVehicleBleAvailabilityProvider = rentedVehicleBleAvailabilityProvider.get(),
        hw43ActionsDispatchInteractor = hw43ActionsDispatchInteractor.get(),
        lorleRexOnboardingInteractor = lorleRexOnboardingInteractor.get(),
        featureToggles = featureToggles.get(),
        chargingStationsRequestedMemoryRepository = chargingStationsRequestedMemoryRepository.get(),
        chargingStationsProvider = chargingStationsProvider.get(),
        analytics = analytics.get(),
        screenFlow = screenFlow.get(),
    )
}
