/*
 * Creates GarraRioStateCleaningSupervisor objects for dependency injection from nine providers.
 * create wraps the providers in a factory; get() then resolves every provider and forwards the
 * results to newInstance, which calls the supervisor's constructor. The nine dependencies travel
 * in one fixed order through the constructor, get(), create and newInstance, and that order must
 * match the supervisor's constructor parameters.
 */
package trip.garrario

import dagger.internal.Factory
import javax.inject.Provider
import app.vehicle.GarraRioInteractor as UserInGarraRioFlowProvider
import trip.ble.ConnectionStateStore
import trip.garrario.bmw.ble.rssi.FetchedRssiRepository
import trip.garrario.bmw.destination.PeldeDexAttemptQueueTokenRepository
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import trip.garrario.bmw.service.GarraRioBackgroundErrorRepository
import event.log.TracingDataJournal
import log.domain.RssiLogInteractor

/**
 * The fields hold providers rather than instances, so no dependency is resolved until get() runs.
 */
class GarraRioStateCleaningSupervisorFactory(
    private val garraRioAuditLogger: Provider<GarraRioAuditLogger>,
    private val backgroundErrorRepository: Provider<GarraRioBackgroundErrorRepository>,
    private val bmwSdkCommandsQueue: Provider<BmwSdkCommandsQueue>,
    private val peldeDexAttemptQueueTokenRepository: Provider<PeldeDexAttemptQueueTokenRepository>,
    private val userInGarraRioFlowProvider: Provider<UserInGarraRioFlowProvider>,
    private val tracingDataJournal: Provider<TracingDataJournal>,
    private val directCarConnectionStatusRepository: Provider<ConnectionStateStore>,
    private val velbeTiaScannedRssiLogInteractor: Provider<RssiLogInteractor>,
    private val fetchedRssiRepository: Provider<FetchedRssiRepository>
) : Factory<GarraRioStateCleaningSupervisor> {

    /**
     * Calls get() on each provider in field order on every invocation and builds a fresh
     * supervisor. Whether the dependencies themselves are shared between supervisors depends on
     * how each provider is bound.
     */
    override fun get(): GarraRioStateCleaningSupervisor = newInstance(
        garraRioAuditLogger.get(),
        backgroundErrorRepository.get(),
        bmwSdkCommandsQueue.get(),
        peldeDexAttemptQueueTokenRepository.get(),
        userInGarraRioFlowProvider.get(),
        tracingDataJournal.get(),
        directCarConnectionStatusRepository.get(),
        velbeTiaScannedRssiLogInteractor.get(),
        fetchedRssiRepository.get()
    )

    companion object {

        // @JvmStatic lets Java callers use GarraRioStateCleaningSupervisorFactory.create without
        // going through Companion.
        @JvmStatic
        fun create(
            garraRioAuditLogger: Provider<GarraRioAuditLogger>,
            backgroundErrorRepository: Provider<GarraRioBackgroundErrorRepository>,
            bmwSdkCommandsQueue: Provider<BmwSdkCommandsQueue>,
            peldeDexAttemptQueueTokenRepository: Provider<PeldeDexAttemptQueueTokenRepository>,
            userInGarraRioFlowProvider: Provider<UserInGarraRioFlowProvider>,
            tracingDataJournal: Provider<TracingDataJournal>,
            directCarConnectionStatusRepository: Provider<ConnectionStateStore>,
            velbeTiaScannedRssiLogInteractor: Provider<RssiLogInteractor>,
            fetchedRssiRepository: Provider<FetchedRssiRepository>
        ): GarraRioStateCleaningSupervisorFactory {
            return GarraRioStateCleaningSupervisorFactory(
                garraRioAuditLogger,
                backgroundErrorRepository,
                bmwSdkCommandsQueue,
                peldeDexAttemptQueueTokenRepository,
                userInGarraRioFlowProvider,
                tracingDataJournal,
                directCarConnectionStatusRepository,
                velbeTiaScannedRssiLogInteractor,
                fetchedRssiRepository
            )
        }

        // Skips the providers, so callers that already hold the nine objects can build a
        // supervisor directly, passing them positionally in the constructor's order.
        fun newInstance(
            garraRioAuditLogger: GarraRioAuditLogger,
            backgroundErrorRepository: GarraRioBackgroundErrorRepository,
            bmwSdkCommandsQueue: BmwSdkCommandsQueue,
            peldeDexAttemptQueueTokenRepository: PeldeDexAttemptQueueTokenRepository,
            userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
            tracingDataJournal: TracingDataJournal,
            directCarConnectionStatusRepository: ConnectionStateStore,
            velbeTiaScannedRssiLogInteractor: RssiLogInteractor,
            fetchedRssiRepository: FetchedRssiRepository
        ): GarraRioStateCleaningSupervisor {
            return GarraRioStateCleaningSupervisor(
                garraRioAuditLogger,
                backgroundErrorRepository,
                bmwSdkCommandsQueue,
                peldeDexAttemptQueueTokenRepository,
                userInGarraRioFlowProvider,
                tracingDataJournal,
                directCarConnectionStatusRepository,
                velbeTiaScannedRssiLogInteractor,
                fetchedRssiRepository
            )
        }
    }
}
