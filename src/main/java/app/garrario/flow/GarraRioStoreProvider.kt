/*
 * Creates GarraRioEpic3 by one of two paths. create wraps eighteen providers in a
 * GarraRioStoreProvider, whose get() later resolves every provider and hands the values to build.
 * build can also be called directly with dependencies that are already resolved. The only state is
 * the stored providers, and nothing is resolved until get() runs, so constructing the factory
 * touches none of the dependencies. The type Hw43SignalStrengthRepository used throughout is an
 * import alias for app.rssi.SignalStateRelay, so callers outside this file see that class under
 * its own name.
 */
package app.garrario.flow

import biometrics.EncryptedPinStorage
import io.reactivex.rxjava3.core.Scheduler
import app.config.AccountNotificationSource
import app.config.AnalyticsTracker
import app.config.VehicleActionStatus
import cow.cow_client.CowClient
import cow.lifecycle.CowDriverStateRepository
import cow.rental.PreauthorizationFlowResult
import dagger.internal.Factory
import pricing.offers.selection.Clearable
import javax.inject.Provider
import reservation2.ReservationRepository2
import app.rssi.SignalStateRelay as Hw43SignalStrengthRepository
import event.log.TracingDataJournal
import trip.bmw.BmwSdkRepository
import trip.garrario.GarraRioAuditLogger
import trip.garrario.VehicleDistanceRepository
import trip.garrario.bmw.UsageCorrelationIdProvider
import trip.garrario.bmw.preparation.preprocess.TokenPreprocessedStatusRepository
import trip.garrario.bmw.service.DeviceIdentifiable

/**
 * Factory for GarraRioEpic3 that holds a provider for each dependency rather than the
 * dependency itself. The order of these eighteen parameters must stay the same in create and
 * build, since all three pass them along by position.
 */
class GarraRioStoreProvider(private val cowClient: Provider<CowClient>, private val cowDriverStateRepository: Provider<CowDriverStateRepository>, private val analytics: Provider<AnalyticsTracker>, private val reservationRepository: Provider<ReservationRepository2>, private val reservedVehiclePricingRepository: Provider<Clearable>, private val pinBiometricsRepository: Provider<EncryptedPinStorage>, private val accountNotificationsProvider: Provider<AccountNotificationSource>, private val garraRioAuditLogger: Provider<GarraRioAuditLogger>, private val vehicleDistanceRepository: Provider<VehicleDistanceRepository>, private val bmwSdkRepository: Provider<BmwSdkRepository>, private val usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>, private val preprocessedStatusRepository: Provider<TokenPreprocessedStatusRepository>, private val hw43SignalStrengthRepository: Provider<Hw43SignalStrengthRepository>, private val tracingDataJournal: Provider<TracingDataJournal>, private val diagnosticFlagsProvider: Provider<VehicleActionStatus>, private val velbeTiaDeviceIdProvider: Provider<DeviceIdentifiable>, private val preauthorizationFlowResult: Provider<PreauthorizationFlowResult>, private val timeoutScheduler: Provider<Scheduler>) : Factory<GarraRioEpic3> {
    /**
     * Each call resolves all eighteen providers afresh and returns a new GarraRioEpic3 from build;
     * whether the dependencies inside are shared between calls depends on what each Provider
     * returns.
     */
    override fun get(): GarraRioEpic3 {
        // Kotlin evaluates arguments left to right, so the providers' get() calls run in parameter
        // order, cowClient first and timeoutScheduler last; if any get() throws, the later ones
        // are never called and no instance is built.
        return build(cowClient.get(), cowDriverStateRepository.get(), analytics.get(), reservationRepository.get(), reservedVehiclePricingRepository.get(), pinBiometricsRepository.get(), accountNotificationsProvider.get(), garraRioAuditLogger.get(), vehicleDistanceRepository.get(), bmwSdkRepository.get(), usageCorrelationIdProvider.get(), preprocessedStatusRepository.get(), hw43SignalStrengthRepository.get(), tracingDataJournal.get(), diagnosticFlagsProvider.get(), velbeTiaDeviceIdProvider.get(), preauthorizationFlowResult.get(), timeoutScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(cowClient: Provider<CowClient>, cowDriverStateRepository: Provider<CowDriverStateRepository>, analytics: Provider<AnalyticsTracker>, reservationRepository: Provider<ReservationRepository2>, reservedVehiclePricingRepository: Provider<Clearable>, pinBiometricsRepository: Provider<EncryptedPinStorage>, accountNotificationsProvider: Provider<AccountNotificationSource>, garraRioAuditLogger: Provider<GarraRioAuditLogger>, vehicleDistanceRepository: Provider<VehicleDistanceRepository>, bmwSdkRepository: Provider<BmwSdkRepository>, usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>, preprocessedStatusRepository: Provider<TokenPreprocessedStatusRepository>, hw43SignalStrengthRepository: Provider<Hw43SignalStrengthRepository>, tracingDataJournal: Provider<TracingDataJournal>, diagnosticFlagsProvider: Provider<VehicleActionStatus>, velbeTiaDeviceIdProvider: Provider<DeviceIdentifiable>, preauthorizationFlowResult: Provider<PreauthorizationFlowResult>, timeoutScheduler: Provider<Scheduler>): GarraRioStoreProvider {
            // Only stores the providers and resolves none of them here, so a provider that fails
            // does not surface until get() is called on the returned factory.
            return GarraRioStoreProvider(cowClient, cowDriverStateRepository, analytics, reservationRepository, reservedVehiclePricingRepository, pinBiometricsRepository, accountNotificationsProvider, garraRioAuditLogger, vehicleDistanceRepository, bmwSdkRepository, usageCorrelationIdProvider, preprocessedStatusRepository, hw43SignalStrengthRepository, tracingDataJournal, diagnosticFlagsProvider, velbeTiaDeviceIdProvider, preauthorizationFlowResult, timeoutScheduler)
        }

        /**
         * Takes dependencies that are already resolved and skips the providers entirely; get()
         * delegates here, so any change to how GarraRioEpic3 is constructed belongs in this one
         * method.
         */
        fun build(cowClient: CowClient, cowDriverStateRepository: CowDriverStateRepository, analytics: AnalyticsTracker, reservationRepository: ReservationRepository2, reservedVehiclePricingRepository: Clearable, pinBiometricsRepository: EncryptedPinStorage, accountNotificationsProvider: AccountNotificationSource, garraRioAuditLogger: GarraRioAuditLogger, vehicleDistanceRepository: VehicleDistanceRepository, bmwSdkRepository: BmwSdkRepository, usageCorrelationIdProvider: UsageCorrelationIdProvider, preprocessedStatusRepository: TokenPreprocessedStatusRepository, hw43SignalStrengthRepository: Hw43SignalStrengthRepository, tracingDataJournal: TracingDataJournal, diagnosticFlagsProvider: VehicleActionStatus, velbeTiaDeviceIdProvider: DeviceIdentifiable, preauthorizationFlowResult: PreauthorizationFlowResult, timeoutScheduler: Scheduler): GarraRioEpic3 {
            // Each argument is passed by position into the GarraRioEpic3 constructor, producing a
            // new instance per call with nothing cached on this side.
            return GarraRioEpic3(cowClient, cowDriverStateRepository, analytics, reservationRepository, reservedVehiclePricingRepository, pinBiometricsRepository, accountNotificationsProvider, garraRioAuditLogger, vehicleDistanceRepository, bmwSdkRepository, usageCorrelationIdProvider, preprocessedStatusRepository, hw43SignalStrengthRepository, tracingDataJournal, diagnosticFlagsProvider, velbeTiaDeviceIdProvider, preauthorizationFlowResult, timeoutScheduler)
        }
    }
}
