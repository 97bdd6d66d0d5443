package app.garrario.flow

import biometrics.EncryptedPinStorage
import io.reactivex.rxjava3.core.Scheduler
import app.config.AccountNotificationSource
import app.config.AnalyticsTracker
import app.config.VehicleActionStatus
import cow.cow_client.CowClient
import cow.lifecycle.CowDriverStateRepository
import cow.rental.PreauthorizationFlowResult
import dagger.internal.Factory as Factory2
import pricing.offers.selection.Clearable
import javax.inject.Provider as Provider3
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
class GarraRioStoreProvider(private val cowClient: Provider3<CowClient>, private val cowDriverStateRepository: Provider3<CowDriverStateRepository>, private val analytics: Provider3<AnalyticsTracker>, private val reservationRepository: Provider3<ReservationRepository2>, private val reservedVehiclePricingRepository: Provider3<Clearable>, private val pinBiometricsRepository: Provider3<EncryptedPinStorage>, private val accountNotificationsProvider: Provider3<AccountNotificationSource>, private val garraRioAuditLogger: Provider3<GarraRioAuditLogger>, private val vehicleDistanceRepository: Provider3<VehicleDistanceRepository>, private val bmwSdkRepository: Provider3<BmwSdkRepository>, private val usageCorrelationIdProvider: Provider3<UsageCorrelationIdProvider>, private val preprocessedStatusRepository: Provider3<TokenPreprocessedStatusRepository>, private val hw43SignalStrengthRepository: Provider3<Hw43SignalStrengthRepository>, private val tracingDataJournal: Provider3<TracingDataJournal>, private val diagnosticFlagsProvider: Provider3<VehicleActionStatus>, private val velbeTiaDeviceIdProvider: Provider3<DeviceIdentifiable>, private val preauthorizationFlowResult: Provider3<PreauthorizationFlowResult>, private val timeoutScheduler: Provider3<Scheduler>) : Factory2<GarraRioEpic3> {
    override fun get(): GarraRioEpic3 {
        // Each call resolves every provider again and builds a new epic, so whether two epics
        // share a dependency depends on how each provider scopes its get().
        return build(cowClient.get(), cowDriverStateRepository.get(), analytics.get(), reservationRepository.get(), reservedVehiclePricingRepository.get(), pinBiometricsRepository.get(), accountNotificationsProvider.get(), garraRioAuditLogger.get(), vehicleDistanceRepository.get(), bmwSdkRepository.get(), usageCorrelationIdProvider.get(), preprocessedStatusRepository.get(), hw43SignalStrengthRepository.get(), tracingDataJournal.get(), diagnosticFlagsProvider.get(), velbeTiaDeviceIdProvider.get(), preauthorizationFlowResult.get(), timeoutScheduler.get())
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach create through the class itself, without going through
         * Companion.
         */
        @JvmStatic
        fun create(cowClient: Provider3<CowClient>, cowDriverStateRepository: Provider3<CowDriverStateRepository>, analytics: Provider3<AnalyticsTracker>, reservationRepository: Provider3<ReservationRepository2>, reservedVehiclePricingRepository: Provider3<Clearable>, pinBiometricsRepository: Provider3<EncryptedPinStorage>, accountNotificationsProvider: Provider3<AccountNotificationSource>, garraRioAuditLogger: Provider3<GarraRioAuditLogger>, vehicleDistanceRepository: Provider3<VehicleDistanceRepository>, bmwSdkRepository: Provider3<BmwSdkRepository>, usageCorrelationIdProvider: Provider3<UsageCorrelationIdProvider>, preprocessedStatusRepository: Provider3<TokenPreprocessedStatusRepository>, hw43SignalStrengthRepository: Provider3<Hw43SignalStrengthRepository>, tracingDataJournal: Provider3<TracingDataJournal>, diagnosticFlagsProvider: Provider3<VehicleActionStatus>, velbeTiaDeviceIdProvider: Provider3<DeviceIdentifiable>, preauthorizationFlowResult: Provider3<PreauthorizationFlowResult>, timeoutScheduler: Provider3<Scheduler>): GarraRioStoreProvider {
            // Only wraps the providers; nothing is resolved until get() is called.
            return GarraRioStoreProvider(cowClient, cowDriverStateRepository, analytics, reservationRepository, reservedVehiclePricingRepository, pinBiometricsRepository, accountNotificationsProvider, garraRioAuditLogger, vehicleDistanceRepository, bmwSdkRepository, usageCorrelationIdProvider, preprocessedStatusRepository, hw43SignalStrengthRepository, tracingDataJournal, diagnosticFlagsProvider, velbeTiaDeviceIdProvider, preauthorizationFlowResult, timeoutScheduler)
        }

        /**
         * Builds an epic straight from resolved instances, which lets a caller skip the providers.
         * Several arguments share a type family but keep different roles, such as the Clearable
         * passed as reservedVehiclePricingRepository, so swapping two of the same type would still
         * compile.
         */
        fun build(cowClient: CowClient, cowDriverStateRepository: CowDriverStateRepository, analytics: AnalyticsTracker, reservationRepository: ReservationRepository2, reservedVehiclePricingRepository: Clearable, pinBiometricsRepository: EncryptedPinStorage, accountNotificationsProvider: AccountNotificationSource, garraRioAuditLogger: GarraRioAuditLogger, vehicleDistanceRepository: VehicleDistanceRepository, bmwSdkRepository: BmwSdkRepository, usageCorrelationIdProvider: UsageCorrelationIdProvider, preprocessedStatusRepository: TokenPreprocessedStatusRepository, hw43SignalStrengthRepository: Hw43SignalStrengthRepository, tracingDataJournal: TracingDataJournal, diagnosticFlagsProvider: VehicleActionStatus, velbeTiaDeviceIdProvider: DeviceIdentifiable, preauthorizationFlowResult: PreauthorizationFlowResult, timeoutScheduler: Scheduler): GarraRioEpic3 {
            return GarraRioEpic3(cowClient, cowDriverStateRepository, analytics, reservationRepository, reservedVehiclePricingRepository, pinBiometricsRepository, accountNotificationsProvider, garraRioAuditLogger, vehicleDistanceRepository, bmwSdkRepository, usageCorrelationIdProvider, preprocessedStatusRepository, hw43SignalStrengthRepository, tracingDataJournal, diagnosticFlagsProvider, velbeTiaDeviceIdProvider, preauthorizationFlowResult, timeoutScheduler)
        }
    }
}
