package trip.garrario.bmw

import cow.cow_client.CowClient
import dagger.internal.Factory
import log.domain.RssiLogInteractor
import trip.garrario.GarraRioAuditLogger
import trip.garrario.bmw.ble.rssi.FetchedRssiRepository

/**
 * Factory that builds a new GarraRioFailureReporter on every get(); dependencies are resolved
 * lazily through the qa.a_2 providers.
 */
class GarraRioFailureReporterProvider(
    private val cowClient: qa.a_2<CowClient>,
    private val usageCorrelationIdProvider: qa.a_2<UsageCorrelationIdProvider>,
    private val garraRioAuditLogger: qa.a_2<GarraRioAuditLogger>,
    private val velbeTiaScannedRssiLogInteractor: qa.a_2<RssiLogInteractor>,
    private val fetchedRssiRepository: qa.a_2<FetchedRssiRepository>,
) : Factory<GarraRioFailureReporter> {

    /**
     * Each dependency's get() is called on every build, so scoping rules come from those
     * providers.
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

        /**
         * Static entry point for generated component code; it only stores the providers and
         * resolves nothing yet.
         */
        @JvmStatic
        fun create(
            cowClient: qa.a_2<CowClient>,
            usageCorrelationIdProvider: qa.a_2<UsageCorrelationIdProvider>,
            garraRioAuditLogger: qa.a_2<GarraRioAuditLogger>,
            velbeTiaScannedRssiLogInteractor: qa.a_2<RssiLogInteractor>,
            fetchedRssiRepository: qa.a_2<FetchedRssiRepository>,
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
         * Builds the reporter from resolved instances; the argument order must match the
         * constructor.
         */
        fun newInstance(
            cowClient: CowClient,
            usageCorrelationIdProvider: UsageCorrelationIdProvider,
            garraRioAuditLogger: GarraRioAuditLogger,
            velbeTiaScannedRssiLogInteractor: RssiLogInteractor,
            fetchedRssiRepository: FetchedRssiRepository,
        ): GarraRioFailureReporter {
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
