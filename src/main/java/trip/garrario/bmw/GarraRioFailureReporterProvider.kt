/*
 * Connects the five GarraRioFailureReporter dependencies to the injection graph. create stores one
 * provider per dependency, get() pulls a value from each, and newInstance passes those values to
 * the constructor in the same order.
 */
package trip.garrario.bmw

import cow.cow_client.CowClient
import dagger.internal.Factory
import log.domain.RssiLogInteractor
import trip.garrario.GarraRioAuditLogger
import trip.garrario.bmw.ble.rssi.FetchedRssiRepository

/**
 * Factory that builds a new GarraRioFailureReporter on every get(); dependencies are resolved
 * lazily through the javax.inject.Provider providers.
 */
class GarraRioFailureReporterProvider(
    private val cowClient: javax.inject.Provider<CowClient>,
    private val usageCorrelationIdProvider: javax.inject.Provider<UsageCorrelationIdProvider>,
    private val garraRioAuditLogger: javax.inject.Provider<GarraRioAuditLogger>,
    private val velbeTiaScannedRssiLogInteractor: javax.inject.Provider<RssiLogInteractor>,
    private val fetchedRssiRepository: javax.inject.Provider<FetchedRssiRepository>,
) : Factory<GarraRioFailureReporter> {

    /**
     * Each provider is called exactly once per get(); whether it returns shared or fresh objects
     * depends on the provider, and this factory holds no reporter itself.
     */
    override fun get(): GarraRioFailureReporter {
        return newInstance(
            cowClient.get(),
            usageCorrelationIdProvider.get(),
            garraRioAuditLogger.get(),
            velbeTiaScannedRssiLogInteractor.get(),
            fetchedRssiRepository.get(),
        )
    }

    companion object {

        @JvmStatic
        fun create(
            cowClient: javax.inject.Provider<CowClient>,
            usageCorrelationIdProvider: javax.inject.Provider<UsageCorrelationIdProvider>,
            garraRioAuditLogger: javax.inject.Provider<GarraRioAuditLogger>,
            velbeTiaScannedRssiLogInteractor: javax.inject.Provider<RssiLogInteractor>,
            fetchedRssiRepository: javax.inject.Provider<FetchedRssiRepository>,
        ): GarraRioFailureReporterProvider {
            return GarraRioFailureReporterProvider(
                cowClient,
                usageCorrelationIdProvider,
                garraRioAuditLogger,
                velbeTiaScannedRssiLogInteractor,
                fetchedRssiRepository,
            )
        }

        /**
         * Builds a reporter from dependencies the caller already holds, with no providers
         * involved; get() delegates here.
         */
        fun newInstance(
            cowClient: CowClient,
            usageCorrelationIdProvider: UsageCorrelationIdProvider,
            garraRioAuditLogger: GarraRioAuditLogger,
            velbeTiaScannedRssiLogInteractor: RssiLogInteractor,
            fetchedRssiRepository: FetchedRssiRepository,
        ): GarraRioFailureReporter {
            // Arguments are positional, with the scanned-RSSI interactor before the fetched-RSSI
            // repository. A swap would not compile, because the two parameter types differ.
            return GarraRioFailureReporter(
                cowClient,
                usageCorrelationIdProvider,
                garraRioAuditLogger,
                velbeTiaScannedRssiLogInteractor,
                fetchedRssiRepository,
            )
        }
    }
}
