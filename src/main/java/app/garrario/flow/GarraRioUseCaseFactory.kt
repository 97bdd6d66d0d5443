package app.garrario.flow

import cow.cow_client.CowClient
import cow.lifecycle.CowDriverStateRepository
import timeout.BmwTimeoutProvider
import trip.garrario.GarraRioAuditLogger
import trip.garrario.bmw.GarraRioFailureReporter
import trip.garrario.bmw.destination.PeldeDexAttemptQueueTokenRepository
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import trip.garrario.bmw.service.VehicleRequestFactory

/**
 * Builds a GarraRioEpic from nine dependency providers, each resolved only when get is called,
 * so the order below must match the GarraRioEpic constructor.
 */
class GarraRioUseCaseFactory(
    private val cowClient: qa.a_2<CowClient>,
    private val cowDriverStateRepository: qa.a_2<CowDriverStateRepository>,
    private val executionConfigFactory: qa.a_2<VehicleRequestFactory>,
    private val garraRioAuditLogger: qa.a_2<GarraRioAuditLogger>,
    private val bmwSdkCommandsQueue: qa.a_2<BmwSdkCommandsQueue>,
    private val bmwTimeoutProvider: qa.a_2<BmwTimeoutProvider>,
    private val peldeDexAttemptQueueTokenRepository: qa.a_2<PeldeDexAttemptQueueTokenRepository>,
    private val bmwGarraRioFailedExecutor: qa.a_2<GarraRioFailureReporter>,
    private val computationScheduler: qa.a_2<fa.v_2>
) : h7.e_2<GarraRioEpic> {

    /**
     * Each call resolves every provider again and builds a new GarraRioEpic; none of the
     * results are cached here.
     */
    override fun get(): GarraRioEpic =
        createUseCase(
            cowClient.get(),
            cowDriverStateRepository.get(),
            executionConfigFactory.get(),
            garraRioAuditLogger.get(),
            bmwSdkCommandsQueue.get(),
            bmwTimeoutProvider.get(),
            peldeDexAttemptQueueTokenRepository.get(),
            bmwGarraRioFailedExecutor.get(),
            computationScheduler.get()
        )

    companion object {

        // Static entry point for Java callers; it only wraps the providers and resolves none of
        // them.
        @JvmStatic
        fun create(
            cowClient: qa.a_2<CowClient>,
            cowDriverStateRepository: qa.a_2<CowDriverStateRepository>,
            executionConfigFactory: qa.a_2<VehicleRequestFactory>,
            garraRioAuditLogger: qa.a_2<GarraRioAuditLogger>,
            bmwSdkCommandsQueue: qa.a_2<BmwSdkCommandsQueue>,
            bmwTimeoutProvider: qa.a_2<BmwTimeoutProvider>,
            peldeDexAttemptQueueTokenRepository: qa.a_2<PeldeDexAttemptQueueTokenRepository>,
            bmwGarraRioFailedExecutor: qa.a_2<GarraRioFailureReporter>,
            computationScheduler: qa.a_2<fa.v_2>
        ): GarraRioUseCaseFactory =
            GarraRioUseCaseFactory(
                cowClient,
                cowDriverStateRepository,
                executionConfigFactory,
                garraRioAuditLogger,
                bmwSdkCommandsQueue,
                bmwTimeoutProvider,
                peldeDexAttemptQueueTokenRepository,
                bmwGarraRioFailedExecutor,
                computationScheduler
            )

        // Builds the epic from already resolved instances, for callers that hold them without
        // providers. Arguments pass through in constructor order, so swapping two of the same type
        // would compile but wire them wrongly.
        fun createUseCase(
            cowClient: CowClient,
            cowDriverStateRepository: CowDriverStateRepository,
            executionConfigFactory: VehicleRequestFactory,
            garraRioAuditLogger: GarraRioAuditLogger,
            bmwSdkCommandsQueue: BmwSdkCommandsQueue,
            bmwTimeoutProvider: BmwTimeoutProvider,
            peldeDexAttemptQueueTokenRepository: PeldeDexAttemptQueueTokenRepository,
            bmwGarraRioFailedExecutor: GarraRioFailureReporter,
            computationScheduler: fa.v_2
        ): GarraRioEpic =
            GarraRioEpic(
                cowClient,
                cowDriverStateRepository,
                executionConfigFactory,
                garraRioAuditLogger,
                bmwSdkCommandsQueue,
                bmwTimeoutProvider,
                peldeDexAttemptQueueTokenRepository,
                bmwGarraRioFailedExecutor,
                computationScheduler
            )
    }
}
